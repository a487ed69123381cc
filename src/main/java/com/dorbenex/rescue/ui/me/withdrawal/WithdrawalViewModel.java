/*
 * tiXian fetches the balance and keeps it twice, as display text in balance and as the number
 * balanceValue; submitCommand checks the typed amount against that number before tiXianSubmit
 * posts it. A successful post clears the input and calls tiXian again, so the shown balance and
 * the local check both follow the server's new figure. tiXianSubmit opens the progress dialog, and
 * each request closes it when it completes or fails.
 */
package com.dorbenex.rescue.ui.me.withdrawal;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.EmptyEntity;
import com.dorbenex.rescue.entity.TiXianEntity;
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordActivity;

import me.dorbenex.rescue.base.BaseViewModel;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.NumberUtils;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * Backs the withdrawal page: loads the withdrawable balance (user/tixian) and submits an amount
 * (user/tixian-submit).
 */
public class WithdrawalViewModel extends BaseViewModel<AppRepository> {

    /**
     * 可提现余额, as shown ("12.5"); "0" until loaded.
     */
    public ObservableField<String> balance = new ObservableField<>("0");
    /**
     * 提现金额, bound two-way to the amount input.
     */
    public ObservableField<String> amount = new ObservableField<>("");
    /**
     * The loaded balance as a number; NaN until the server answers, and then only the server
     * checks the amount against it.
     */
    private double balanceValue = Double.NaN;

    public WithdrawalViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    /**
     * 提现: an empty, non-positive or over-balance amount is refused here with a toast and nothing
     * is sent.
     */
    public BindingCommand submitCommand = new BindingCommand(() -> {
        // A null field counts as empty, and surrounding spaces are dropped first, so an input of
        // only spaces gets the empty-amount toast.
        String value = amount.get() == null ? "" : amount.get().trim();
        if (StringUtils.isEmpty(value)) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }
        double money;
        try {
            money = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // Text that does not parse, such as "12a", becomes NaN so that the one check below
            // refuses it with the same toast as zero or a negative amount.
            money = Double.NaN;
        }
        if (Double.isNaN(money) || money <= 0) {
            ToastUtils.showShort("请输入正确的金额");
            return;
        }
        // Amounts up to the balance plus 1e-9 pass: with a balance of 12.5, 12.5 is sent and 12.51
        // refused. Before the balance loads, balanceValue is NaN and this check is skipped.
        if (!Double.isNaN(balanceValue) && money > balanceValue + 1e-9) {
            ToastUtils.showShort("提现金额不能大于可提现余额");
            return;
        }
        // The trimmed text, not the parsed double, is sent, so "12.50" goes out as typed.
        tiXianSubmit(value);
    });

    /**
     * 提现记录
     */
    public BindingCommand recordCommand = new BindingCommand(() -> startActivity(WithdrawalRecordActivity.class));

    public void tiXian() {
        model.tiXianGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<TiXianEntity>() {
                    @Override
                    public void onResult(TiXianEntity data) {
                        // A null body leaves both the shown balance and balanceValue as they were.
                        if (data == null) {
                            return;
                        }
                        try {
                            // A balance that does not parse sets balanceValue back to NaN, which
                            // turns the local over-balance check off while the text is still
                            // passed on for display.
                            balanceValue = Double.parseDouble(data.getTixian_money());
                        } catch (NumberFormatException e) {
                            balanceValue = Double.NaN;
                        }
                        balance.set(NumberUtils.subZeroAndDot(data.getTixian_money()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    public void tiXianSubmit(String money) {
        // The dialog opened here is closed by onComplete or onError below.
        showDialog();
        model.tiXianPost(money)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<EmptyEntity>() {
                    @Override
                    public void onResult(EmptyEntity data) {
                        ToastUtils.showShort("提现申请已提交");
                        // With the field cleared, a second tap on submit gets the empty-amount
                        // toast instead of sending the same amount again.
                        amount.set("");
                        // The server has taken the amount off the balance.
                        tiXian();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }
}

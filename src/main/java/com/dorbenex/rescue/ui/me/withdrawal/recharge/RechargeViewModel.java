package com.dorbenex.rescue.ui.me.withdrawal.recharge;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.WxPayEntity;

import me.dorbenex.rescue.base.BaseViewModel;
import me.dorbenex.rescue.bus.event.SingleLiveEvent;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * Backs the recharge page: asks the server for a WeChat Pay charge (user/get-pay-charge) of the
 * typed amount.
 */
public class RechargeViewModel extends BaseViewModel<AppRepository> {

    /**
     * 充值金额, bound two-way to the amount input.
     */
    public ObservableField<String> amountNum = new ObservableField<>("");
    public UiEvents events = new UiEvents();

    public RechargeViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    /**
     * 立即充值: an empty or non-positive amount is refused with a toast and nothing is sent.
     */
    public BindingCommand payCommand = new BindingCommand(() -> {
        String value = amountNum.get() == null ? "" : amountNum.get().trim();
        if (StringUtils.isEmpty(value)) {
            ToastUtils.showShort("请输入充值金额");
            return;
        }
        double money;
        try {
            money = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            money = Double.NaN;
        }
        if (Double.isNaN(money) || money <= 0) {
            ToastUtils.showShort("请输入正确的金额");
            return;
        }
        payCharge(value);
    });

    public void payCharge(String amount) {
        showDialog();
        model.getPayPost(amount)
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<WxPayEntity>() {
                    @Override
                    public void onResult(WxPayEntity charge) {
                        // The charge must then be paid in WeChat, and this app has no WeChat Pay
                        // client: it stays unpaid, and the screen says so.
                        events.chargeUnpaid.setValue(charge);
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

    public static class UiEvents {
        /**
         * The server opened a charge that was not paid.
         */
        public SingleLiveEvent<WxPayEntity> chargeUnpaid = new SingleLiveEvent<>();
    }
}

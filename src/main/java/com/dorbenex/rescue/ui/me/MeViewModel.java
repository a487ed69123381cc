/*
 * Holds the profile screen's observable fields and click commands. initUserinfo copies the
 * repository's cached UserInfoEntity into the fields; userInfo fetches a fresh entity, saves it to
 * the repository and then calls initUserinfo, so both paths read the same cached object. Most
 * commands return when nothing is cached, send the user to BindWxActivity while wx_bind is 0, and
 * only otherwise open their target or show a toast. messengerClick and settingClick skip these
 * checks.
 */
package com.dorbenex.rescue.ui.me;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.ui.login.bindwx.BindWxActivity;
import com.dorbenex.rescue.ui.me.amount.AmountListActivity;
import com.dorbenex.rescue.ui.me.authentication.AuthenticationActivity;
import com.dorbenex.rescue.ui.me.authentication.driver.DriverActivity;
import com.dorbenex.rescue.ui.me.messenger.MessengerActivity;
import com.dorbenex.rescue.ui.me.perfect.PerfectActivity;
import com.dorbenex.rescue.ui.me.setting.SettingActivity;
import com.dorbenex.rescue.ui.me.withdrawal.WithdrawalActivity;
import com.dorbenex.rescue.ui.me.withdrawal.recharge.RechargeActivity;
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordActivity;
import com.dorbenex.rescue.ui.order.record.OrderRecordActivity;

import me.dorbenex.rescue.base.BaseViewModel;

import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.NumberUtils;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.ToastUtils;

public class MeViewModel extends BaseViewModel<AppRepository> {

    /**
     * Starts from the repository's isProtect value and becomes true when settings is opened;
     * initUserinfo never changes it.
     */
    public ObservableField<Boolean> isProtect;
    public ObservableField<String> realName;
    public ObservableField<String> wxImg;    // 头像
    public ObservableField<String> companyName;    // 公司名称
    public ObservableField<String> tixianMoney;    // 提现金额
    public ObservableField<Boolean> isTixianTypeOne;    // tixian_type 是否为 1
    public ObservableField<Boolean> hasTixian;    // 是否提现 开关
    public ObservableField<String> totalOrder;    // 累计接单
    public ObservableField<String> totalMoney;    // 累计营业额
    public ObservableField<Boolean> isCompanyRegistered;    // 是否已注册公司
    public ObservableField<Boolean> isDriverRegistered;    // 是否已注册司机
    public ObservableField<Boolean> hasInfo;    // 是否完善资料 开关

    public MeViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);

        // Every field gets a non-null default so the bindings have something to show before
        // initUserinfo runs; money and order counts start at "0".
        hasTixian = new ObservableField<>(false);
        isProtect = new ObservableField<>(model.isProtect());
        realName = new ObservableField<>("");
        wxImg = new ObservableField<>("");
        companyName = new ObservableField<>("");
        tixianMoney = new ObservableField<>("0");
        isTixianTypeOne = new ObservableField<>(false);
        totalOrder = new ObservableField<>("0");
        totalMoney = new ObservableField<>("0");
        isCompanyRegistered = new ObservableField<>(false);
        isDriverRegistered = new ObservableField<>(false);
        hasInfo = new ObservableField<>(false);
    }

    public void initUserinfo() {
        // With no cached user info the method returns early and the fields keep their earlier
        // values.
        if (model.getUserInfo() == null) return;

        // tixian_type drives two flags: 2 gives hasTixian true and isTixianTypeOne false, 1 gives
        // both true, and 0 gives both false.
        hasTixian.set(model.getUserInfo().getTixian_type() > 0);
        isTixianTypeOne.set(model.getUserInfo().getTixian_type() == 1);
        wxImg.set(model.getUserInfo().getWx_img());
        companyName.set(model.getUserInfo().getCompany_name());
        realName.set(model.getUserInfo().getRealname());
        // Both money values pass through NumberUtils.subZeroAndDot before display, while the order
        // count is shown as returned.
        totalMoney.set(NumberUtils.subZeroAndDot(model.getUserInfo().getTotal_money()));
        tixianMoney.set(NumberUtils.subZeroAndDot(model.getUserInfo().getTixian_money()));
        totalOrder.set(model.getUserInfo().getTotal_order());
        // The registration and info flags treat only an exact 1 as true; any other value,
        // including 0, is false.
        isCompanyRegistered.set(model.getUserInfo().getIs_company_register() == 1);
        isDriverRegistered.set(model.getUserInfo().getIs_register_status() == 1);
        hasInfo.set(model.getUserInfo().getInfomation() == 1);
    }

    /**
     * 信息
     */
    public BindingCommand messengerClick = new BindingCommand(() -> startActivity(MessengerActivity.class));

    /**
     * 个人/公司认证
     */
    public BindingCommand authenticationClick = new BindingCommand(() -> {
        // Only tixian_type 1 can open company authentication, and only while is_company_register
        // is not 1; every other tixian_type, even a positive one that allows withdrawal, shows the
        // not-available toast.
        if (model.getUserInfo() == null) return;
        if (model.getUserInfo().getWx_bind() == 0) {
            startActivity(BindWxActivity.class);
        } else if (model.getUserInfo().getTixian_type() == 1) {
            if (model.getUserInfo().getIs_company_register() != 1) {   //未认证
                startActivity(AuthenticationActivity.class);
            } else {
                ToastUtils.showShort("已认证");
            }
        } else {
            ToastUtils.showShort("暂不可用");
        }
    });

    /**
     * 完善资料
     */
    public BindingCommand perfectClick = new BindingCommand(() -> {
        if (model.getUserInfo() == null) return;
        if (model.getUserInfo().getWx_bind() == 0) {
            startActivity(BindWxActivity.class);
        } else {
            startActivity(PerfectActivity.class);
        }
    });

    /**
     * 提现记录
     */
    public BindingCommand withdrawalRecordClick = new BindingCommand(() -> {
        if (model.getUserInfo() == null) return;
        if (model.getUserInfo().getWx_bind() == 0) {
            startActivity(BindWxActivity.class);
        } else {
            startActivity(WithdrawalRecordActivity.class);
        }
    });

    /**
     * 接单详情
     */
    public BindingCommand orderRecordClick = new BindingCommand(() -> {
        if (model.getUserInfo() == null) return;
        if (model.getUserInfo().getWx_bind() == 0) {
            startActivity(BindWxActivity.class);
        } else {
            startActivity(OrderRecordActivity.class);
        }
    });

    /**
     * 账单明细
     */
    public BindingCommand amountListClick = new BindingCommand(() -> {
        if (model.getUserInfo() == null) return;
        if (model.getUserInfo().getWx_bind() == 0) {
            startActivity(BindWxActivity.class);
        } else {
            startActivity(AmountListActivity.class);
        }
    });

    /**
     * 设置
     */
    public BindingCommand settingClick = new BindingCommand(() -> {
        startActivity(SettingActivity.class);
        // isProtect is set to true as soon as settings is launched, whatever the user does there.
        isProtect.set(true);
    });

    /**
     * 开通司机
     */
    public BindingCommand driverClick = new BindingCommand(() -> {
        if (model.getUserInfo() == null) return;
        // A bound user whose is_register_status is not exactly 1 goes to DriverActivity; a value
        // of 1 only shows the already-verified toast.
        if (model.getUserInfo().getWx_bind() == 0) {
            startActivity(BindWxActivity.class);
        } else if (model.getUserInfo().getIs_register_status() != 1) {   // 是否已注册，1已注册，其他未注册
            startActivity(DriverActivity.class);
        } else {
            ToastUtils.showShort("已认证");
        }
    });

    /**
     * 提现
     */
    public BindingCommand withdrawalClick = new BindingCommand(() -> {
        if (model.getUserInfo() == null) return;
        if (model.getUserInfo().getWx_bind() == 0) {
            startActivity(BindWxActivity.class);
        } else if (model.getUserInfo().getTixian_type() > 0) {  // 是否可以提现交易：0不可以
            startActivity(WithdrawalActivity.class);
        } else {
            ToastUtils.showShort("暂不可用");
        }
    });

    /**
     * 充值
     */
    public BindingCommand rechargeClick = new BindingCommand(() -> {
        if (model.getUserInfo() == null) return;
        if (model.getUserInfo().getWx_bind() == 0) {
            startActivity(BindWxActivity.class);
        } else {
            startActivity(RechargeActivity.class);
        }
    });


    /**
     * context is not used here. The view model itself is given to doOnSubscribe, so it receives
     * the subscription when the request starts.
     */
    public void userInfo(Context context) {
        model.userInfoGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<UserInfoEntity>() {
                    @Override
                    public void onResult(UserInfoEntity object) {
                        // The entity is saved first because initUserinfo reads from the
                        // repository, not from this parameter.
                        model.saveUserInfo(object);
                        initUserinfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // dismissDialog runs on both error and completion, so any loading dialog
                        // closes either way.
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }
}

/*
 * The view model posts each charge the server returns on its chargeUnpaid event;
 * initViewObservable subscribes this screen to it, and every delivery opens a one-button popup
 * naming the charge id and amount.
 */
package com.dorbenex.rescue.ui.me.withdrawal.recharge;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityRechargeBinding;
import com.dorbenex.rescue.entity.WxPayEntity;
import com.lxj.xpopup.XPopup;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.NumberUtils;
import unnamed.StatusBarUtils;

/**
 * Recharge: asks the server for a WeChat Pay charge of the typed amount. No payment can be made
 * from here, so each charge ends unpaid and the screen says so.
 */
public class RechargeActivity extends BaseActivity<ActivityRechargeBinding, RechargeViewModel> {

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.events.chargeUnpaid.observe(this, this::showUnpaid);
    }

    private void showUnpaid(WxPayEntity charge) {
        // A null charge still opens the popup, with an empty id and the amount part formatted from
        // null.
        String content = "充值单 " + (charge == null ? "" : charge.getCharge_id())
                + "（" + NumberUtils.subZeroAndDot(charge == null ? null : charge.getAmount()) + " 元）未支付："
                + "本应用未接入微信支付，无法完成付款，余额未变。";
        // The empty cancel text together with the final true hides the cancel button, and with no
        // listeners 知道了 only closes the popup.
        new XPopup.Builder(this).asConfirm("充值未完成", content, "", "知道了", null, null, true).show();
    }

    @Override
    public RechargeViewModel initViewModel() {
        // The factory supplies the repository that the view model's two-argument constructor
        // needs.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(RechargeViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}

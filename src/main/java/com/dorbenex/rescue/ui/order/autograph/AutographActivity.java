/*
 * Collects a customer signature for the order whose id arrives in the orderId extra, and blocks
 * leaving with the back key until it is submitted. Submitting needs a drawn signature and a ticked
 * confirmation box. A progress dialog is then shown and two encodings of the signature are handed
 * to the view model for upload. The checkbox is toggled only by tapping its container.
 */
package com.dorbenex.rescue.ui.order.autograph;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityAutographBinding;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

public class AutographActivity extends BaseActivity<ActivityAutographBinding, AutographViewModel> {
    public String orderId;

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTransparentForImageView(this, null);
        // Tapping the title clears the drawn signature.
        binding.title.setOnClickListener(view -> {
            binding.signatureView.clear();
        });
        binding.hint.setOnClickListener(view -> {
            if (binding.signatureView.getSigstatus()) {
                if (binding.checkBox.isChecked()) {

                    showDialog();
                    // save2() is passed first, so its upload hash comes first in the value the
                    // view model submits.
                    viewModel.qiNiuGet(binding.signatureView.save2(), binding.signatureView.save());

                } else {
                    ToastUtils.showShort("请确认完成，勾选选项");
                }
            } else {
                ToastUtils.showShort("请签字");

            }
        });
        binding.checkBox.setClickable(false);
        binding.container.setOnClickListener(view -> {
            if (binding.checkBox.isChecked()) {
                binding.checkBox.setChecked(false, true);
            } else {
                binding.checkBox.setChecked(true, true);
            }
        });
        // The view model needs this id when it submits the signature; initParam reads it from the
        // extras.
        viewModel.orderId = orderId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is answered with a toast and false, so the base onKeyDown is skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showShort("请签字提交");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public AutographViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(AutographViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_autograph;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}

/*
 * Shows whether the app is exempt from battery optimisation and asks for location and storage
 * permissions. The exemption is read from `PowerManager` and written into the view model's
 * `ignoringBattery` in several places: on start-up, on each resume, after each activity launch for
 * a result, and when the view model's `stateChanged` event fires. Below API 23 the flag keeps its
 * starting value of true. `initView` also saves the start-up value to `SharedSessionStore` and
 * calls `ServiceHelper.whiteListMatters`.
 */
package com.dorbenex.rescue.ui.me.optimization;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.databinding.ActivityOptimizationBinding;
import com.dorbenex.rescue.service.ServiceHelper;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.SharedSessionStore;
import unnamed.StatusBarUtils;

public class OptimizationActivity extends BaseActivity<ActivityOptimizationBinding, OptimizationViewModel> {
    /**
     * Created when the activity is constructed, before `initView` uses it to request permissions.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_optimization;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        // Returns false when no `PowerManager` is available, which the screen shows as not exempt.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // Background location is a separate permission only on API 29 and above, so the dialog is
        // skipped on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The first callback opens this app's system settings page, and the second
                // requests background location at runtime. The permission results are not
                // observed.
                new XPopup.Builder(this).asConfirm("温馨提示", "为提高接单率请设置必要权限\n请点击-设置-权限-位置信息-勾选始终允许"
                        , "取消", "设置",
                        () -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent); // 打开系统设置中本应用的详情页
                        }, () -> {
                    //授权获取后台定位权限
                    rxPermissions
                            .request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            .subscribe();
                }, false).show();

            }

        }

        //授权获取读写权限
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe();
    }


    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.dividerView);
        binding.optimizationImage.setOnClickListener(v -> finish());
        // Must run before `whiteListCommand` can fire, because that command passes the stored
        // activity to `ServiceHelper`.
        viewModel.initActivity(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewModel.ignoringBattery.set(isIgnoringBatteryOptimizations());
            // Reads the exemption a second time and stores it so that other code can read it
            // through `SharedSessionStore`.
            SharedSessionStore.getInstance().saveProtect(isIgnoringBatteryOptimizations());
        }

        requestPermissions();
        ServiceHelper.whiteListMatters(this, "");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Rechecks the exemption when the view model reports a change.
        viewModel.events.stateChanged.observe(this, o -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewModel.ignoringBattery.set(isIgnoringBatteryOptimizations());
            }
        });
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs right after the launch call returns, so it sees the state from before the
            // launched screen acts. `onResume` picks up the later value.
            viewModel.ignoringBattery.set(isIgnoringBatteryOptimizations());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the exemption when the user returns from the white-list or settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewModel.ignoringBattery.set(isIgnoringBatteryOptimizations());
        }
    }


}

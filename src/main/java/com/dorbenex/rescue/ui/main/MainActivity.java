/*
 * Runs the home screen. It marks the app as running, may jump to the order-waiting or messenger
 * screen based on a "type" intent extra, may prompt for location and storage permissions, and tags
 * hot-patch delivery with the user's mobile number. initView reads the type that initParam stores.
 * initData builds a single-page pager linked to the tab layout. Each resume asks the view model to
 * check the last order, and that check can open an order screen. onDestroy clears the running
 * flag, and the back key sends the user to the launcher instead of closing the screen.
 */
package com.dorbenex.rescue.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityMainBinding;
import com.dorbenex.rescue.service.ServiceHelper;
import com.dorbenex.rescue.tab.SlideTabPagerNoCacheAdapter;
import com.dorbenex.rescue.ui.main.viewpager.MainVpFragment;
import com.dorbenex.rescue.ui.me.messenger.MessengerActivity;
import com.dorbenex.rescue.ui.order.waiting.OrderWaitingActivity;
import com.dorbenex.rescue.utils.SoundPlayer;
import com.lxj.xpopup.XPopup;
import com.taobao.sophix.SophixManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseActivity;

import unnamed.SharedSessionStore;
import unnamed.StatusBarUtils;

/**
 * Home screen of the app. It tracks whether it is alive through AppState.isAppRunning, asks for
 * permissions on first start, and checks the driver's last order every time it resumes.
 */
public class MainActivity extends
        BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * rxPermissions管理权限
     */
    final RxPermissions rxPermissions = new RxPermissions(this);

    private String[] mTitles;

    public SlideTabPagerNoCacheAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Holds "0" until initParam replaces it with the intent extra, which can be null; the
     * literal-first equals checks in initView treat null as neither case.
     */
    private String type = "0";

    @Override
    public void initParam() {
        super.initParam();
        // This is null when the launching intent has no "type" extra.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        super.initParam();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.lin);
        // Set here and cleared in onDestroy, so other code can tell whether this screen is alive.
        AppState.isAppRunning = true;
        // The returned instance is discarded; only the side effect of the call matters here.
        SoundPlayer.getInstance();
        // "1" opens the order-waiting screen only when the user is logged in, while "2" opens the
        // messenger screen whatever the login state.
        if ("1".equals(type)) {
            if (AppState.isLoggedIn) {
                startActivity(OrderWaitingActivity.class);
            }
        } else if ("2".equals(type)) {
            startActivity(MessengerActivity.class);
        }
        // The prompt is skipped once the user has pressed cancel in the location dialog, because
        // that stores the show-location flag.
        if (!SharedSessionStore.getInstance().isShowLocation()) {
            requestPermissions();
        }
        // The list stays empty when the stored user has no mobile number; otherwise it holds
        // exactly that number.
        List<String> tags = new ArrayList<>();
        if (SharedSessionStore.getInstance().getUserInfo().getMobile() != null)
            tags.add(SharedSessionStore.getInstance().getUserInfo().getMobile());
        SophixManager.getInstance().setTags(tags);
    }


    @Override
    public void initData() {
        super.initData();
        mTitles = getResources().getStringArray(R.array.main_tab_titles);
        //添加Fragment顺序问题
        mFragments.add(MainVpFragment.newInstance());

        // The adapter gets a single fragment, so the pager has one page.
        mAdapter = new SlideTabPagerNoCacheAdapter(getSupportFragmentManager(), mFragments, mTitles);

        //给ViewPager 设置适配器
        binding.viewPager.setAdapter(mAdapter);

        //将 TabLayout 和 ViewPager 进行关联
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ServiceHelper.onBackPressed(this);
    }


    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // Background location is a separate permission only from API level 29 (Q). On older
        // devices the dialog is skipped and only the storage permissions are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int checkPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION");
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                // The confirm button opens this app's system details page so the user can allow
                // location all the time. The cancel button saves the show-location flag, so later
                // starts skip this dialog.
                new XPopup.Builder(this)
                        .asConfirm("温馨提示",
                                "为提高接单率请设置必要权限\n请点击-设置-权限-位置信息-勾选始终允许",
                                "取消",
                                "设置", () -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }, () -> {
                            SharedSessionStore.getInstance().saveShowLocation(true);
                        }, false)
                        .show();
            }
        }
        //需要动态获取权限的在这里进行权限申请
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppState.isAppRunning = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and the home screen is started, so this activity is not
        // finished and stays in its task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回按键时回到桌面
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including on return from the screens that lastOrder opens.
        viewModel.lastOrder();
    }

    @Override
    public MainViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The shared factory supplies the repository that the view model constructor needs.
        return ViewModelProviders.of(this, factory).get(MainViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return 2131492924;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}

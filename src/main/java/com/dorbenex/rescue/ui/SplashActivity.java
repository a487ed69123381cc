/*
 * Gates app launch on the user agreement, location permission and an enabled location service,
 * then routes to the main, login or guide screen. onCreate first looks for a "type" extra: when
 * the app is already running and logged in, it jumps straight to the order waiting or messenger
 * page and finishes. Otherwise a first-run agreement popup, or an earlier acceptance, leads to
 * requestLocationPermissions, whose result either routes onward or opens one of two blocking
 * popups. Those popups send the user to system settings, and onResume, gated by agreementAccepted,
 * repeats the checks on return and routes once everything is in place.
 */
package com.dorbenex.rescue.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dorbenex.rescue.ui.login.LoginActivity;
import com.dorbenex.rescue.ui.main.MainActivity;
import com.dorbenex.rescue.ui.me.messenger.MessengerActivity;
import com.dorbenex.rescue.ui.order.waiting.OrderWaitingActivity;
import com.dorbenex.rescue.ui.webview.AgentWebActivity;
import com.dorbenex.rescue.view.xpopup.ExplainXpopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.dorbenex.rescue.base.AppHelper;
import me.dorbenex.rescue.base.AppState;

import unnamed.ExplainListener;
import unnamed.SharedSessionStore;
import unnamed.StringUtils;

public class SplashActivity extends AppCompatActivity {
    /**
     * Built lazily by xpopupLoc and reused; onResume dismisses it once fine location is granted.
     */
    private ConfirmPopupView locationPopup;
    /**
     * Built lazily by xpopupLocService and reused, so repeated calls share one dialog.
     */
    private ConfirmPopupView locServicePopup;
    private final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * True only after the agreement is accepted now or was accepted before; until then onResume
     * does no routing, so the agreement popup cannot be skipped.
     */
    private boolean agreementAccepted;
    /**
     * Forwarded to MainActivity; stays "0" unless the launching intent carries a non-empty "type"
     * extra.
     */
    private String launchType = "0";

    @SuppressLint("CheckResult")
    private void requestLocationPermissions() {
        // On Q, background location is a separate permission, so it is requested here too. Later
        // versions reject it when asked together with foreground location.
        // RxPermissions emits true only when every requested permission is granted.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            rxPermissions.request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ).subscribe(granted -> {
                if (!granted) {//未获取权限
                    // Denied: show the blocking dialog that leads to app settings; onResume checks
                    // again when the user comes back.
                    xpopupLoc();
                } else {
                    if (isLocServiceEnable(this)) {//获取权限成功,判断定位服务是否打开
                        // Routing: a user who has seen the guide and has a saved token goes to
                        // MainActivity with launchType, one without a token goes to LoginActivity,
                        // and a first-time user goes to WelcomeActivity. The splash finishes only
                        // after one of these is started.
                        if (SharedSessionStore.getInstance().isWelcome()) {
                            if (!StringUtils.isEmpty(SharedSessionStore.getInstance().getToken())) {
                                startActivity(new Intent(this, MainActivity.class).putExtra("type", launchType));
                            } else {
                                startActivity(new Intent(this, LoginActivity.class));
                            }
                        } else {
                            startActivity(new Intent(this, WelcomeActivity.class));
                        }
                        finish();
                    } else {
                        // Permission granted but both GPS and network providers are off, so ask
                        // for the location service instead of routing.
                        xpopupLocService();
                    }
                }
            });
        } else {
            // Same flow as above, without the background location permission.
            rxPermissions.request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe(granted -> {
                if (!granted) {//未获取权限
                    xpopupLoc();
                } else {
                    if (isLocServiceEnable(this)) {//获取权限成功,判断定位服务是否打开
                        if (SharedSessionStore.getInstance().isWelcome()) {
                            if (!StringUtils.isEmpty(SharedSessionStore.getInstance().getToken())) {
                                startActivity(new Intent(this, MainActivity.class).putExtra("type", launchType));
                            } else {
                                startActivity(new Intent(this, LoginActivity.class));
                            }
                        } else {
                            startActivity(new Intent(this, WelcomeActivity.class));
                        }
                        finish();
                    } else {
                        xpopupLocService();
                    }
                }
            });
        }
    }

    /**
     * 检查定位服务（GPS或网络定位）是否打开
     */
    public boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, e.g. GPS off with network on still returns true.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();


        if (intent != null) {
            // Only a non-empty extra changes launchType and can trigger the shortcut below.
            if (!StringUtils.isEmpty(intent.getStringExtra("type"))) {
                launchType = intent.getStringExtra("type");
                // Shortcut for an app that is already running, not exiting and logged in:
                // agreement, permission and service checks are all skipped.
                if (AppState.isAppRunning && !AppState.isAppExiting && !StringUtils.isEmpty(SharedSessionStore.getInstance().getToken())) {
                    // Type "1" opens the order waiting page only while an order is in progress,
                    // and type "2" opens the messenger; any other value starts nothing and just
                    // finishes.
                    if (!AppState.isAppExiting && launchType.equals("1") && AppState.isOrderInProgress) {  //如果订单进行中，则进入等待接单页面
                        startActivity(new Intent(this, OrderWaitingActivity.class));
                    } else if (launchType.equals("2")) {
                        startActivity(new Intent(this, MessengerActivity.class));
                    }
                    finish();//移除缓存中的此Activity
                    // Returning here keeps the agreement and permission flow below from running
                    // for the shortcut case.
                    return;
                }
            }

        }


        // First run: the agreement popup ignores back presses and outside touches, so only
        // accepting it moves on.
        if (!SharedSessionStore.getInstance().isWelcome()) {
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new ExplainXpopup(this, new ExplainListener() {
                        @Override
                        public void onExp1() {
                            // Opens the service agreement in the web activity, passed as "title"
                            // and "link" extras.
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "服务协议");
                            bundle.putString("link", "https://app.example/index_xy.html");
                            Intent intent = new Intent(SplashActivity.this, AgentWebActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        @Override
                        public void onExp2() {
                            // Opens the privacy policy the same way.
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "隐私政策");
                            bundle.putString("link", "https://app.example/index_ys.html");
                            Intent intent = new Intent(SplashActivity.this, AgentWebActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        @Override
                        public void onSuccess() {
                            // The flag is set before the request, so the onResume that follows the
                            // system permission dialog may also route.
                            agreementAccepted = true;
                            requestLocationPermissions();
                        }
                    }))
                    .show();
        } else {
            // The agreement was accepted on an earlier launch, so go straight to the permission
            // request.
            agreementAccepted = true;
            requestLocationPermissions();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, e.g. from the settings pages the popups open; only fine location
        // is checked here, so background location is not required at this point.
        if (agreementAccepted && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//已经授权
            if (locationPopup != null && locationPopup.isShown()) {
                // Permission now exists, so the permission dialog no longer applies.
                locationPopup.dismiss();
            }
            // Same routing as in requestLocationPermissions.
            if (isLocServiceEnable(this)) {//获取权限成功,判断定位服务是否打开
                if (SharedSessionStore.getInstance().isWelcome()) {
                    if (!StringUtils.isEmpty(SharedSessionStore.getInstance().getToken())) {
                        startActivity(new Intent(this, MainActivity.class).putExtra("type", launchType));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, WelcomeActivity.class));
                }
                finish();
            } else {
                xpopupLocService();
            }
        }
    }

    /**
     * 定位权限提示框
     */
    public void xpopupLoc() {
        if (locationPopup == null) {
            // autoDismiss(false) keeps the dialog open after a button press, so the user cannot
            // continue without the permission.
            locationPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(false)
                    .asConfirm("重要提示",
                            "位置权限未授权无法正常使用，请授权",
                            "退出", "去授权",
                            () -> {
                                // The confirm button opens this app's details page in system
                                // settings, where permissions can be changed; onResume picks up
                                // the new state on return.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }, () -> {
                                // The cancel button ("退出") exits the whole app through the app
                                // manager.
                                AppHelper.getAppManager().AppExit();
                            }, false);
            // The content text is shown in red.
            locationPopup.getContentTextView().setTextColor(Color.parseColor("#EB0E0E"));
        }
        // Calls from onResume or a second denial while the dialog is visible do not show it twice.
        if (!locationPopup.isShown()) {
            locationPopup.show();
        }
    }

    /**
     * 定位服务未开启提示框
     */
    public void xpopupLocService() {
        if (locServicePopup == null) {
            locServicePopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(false)
                    .asConfirm("定位服务已关闭",
                            "您需要打开定位服务才可以正常使用",
                            "退出", "去设置",
                            () -> {
                                // Opens the system location source settings; onResume checks the
                                // providers again when the user comes back.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 111);
                            }, () -> {
                                // Exiting here also closes the whole app.
                                AppHelper.getAppManager().AppExit();
                            }, false);
            locServicePopup.getContentTextView().setTextColor(Color.parseColor("#EB0E0E"));
        }
        if (!locServicePopup.isShown()) {
            locServicePopup.show();
        }
    }


}

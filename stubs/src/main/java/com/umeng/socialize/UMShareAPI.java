// Stand-in for the Umeng share SDK (com.umeng.socialize): not served on Maven Central. A plain
// replacement with no real third-party sign-in: the WeChat account it reports comes from a
// setting, so sign-in flows can run without the WeChat app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * getPlatformInfo(.., WEIXIN, ..) reports the account named by the Java system property
 * "rescue.wx.account" = "openid,unionid,nickname,avatarUrl" (the avatar may be left out) as
 * onComplete with the map keys openid, unionid, uid, name, screen_name, iconurl and
 * profile_image_url. Without that property, and for other platforms, the listener gets onCancel.
 * Callbacks arrive on the main thread after the call returns, as with a real sign-in.
 */
public class UMShareAPI {
    /** System property with the WeChat account to report. */
    public static final String WX_ACCOUNT_PROPERTY = "rescue.wx.account";

    private static UMShareAPI instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (instance == null || (app != null && instance.context != app)) {
            instance = new UMShareAPI(app != null ? app : context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> account = platform == SHARE_MEDIA.WEIXIN ? configuredWxAccount() : null;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account == null) {
                    listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, account);
                }
            }
        });
    }

    /** Forgets a sign-in; there is no stored authorisation, so this just completes. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** Whether the platform's app is installed (WeChat, QQ, Weibo); true for e-mail and SMS. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                pkg = "com.tencent.mm";
                break;
            case QQ:
            case QZONE:
                pkg = "com.tencent.mobileqq";
                break;
            case SINA:
                pkg = "com.sina.weibo";
                break;
            default:
                return true;
        }
        Context ctx = activity != null ? activity : context;
        try {
            ctx.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sign-in and share results come back through the listeners, so nothing is read here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static Map<String, String> configuredWxAccount() {
        String value = System.getProperty(WX_ACCOUNT_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 4);
        String openid = parts[0].trim();
        String unionid = parts.length > 1 ? parts[1].trim() : "";
        String name = parts.length > 2 ? parts[2].trim() : "";
        String icon = parts.length > 3 ? parts[3].trim() : "";
        if (openid.isEmpty()) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("uid", unionid.isEmpty() ? openid : unionid);
        map.put("name", name);
        map.put("screen_name", name);
        map.put("iconurl", icon);
        map.put("profile_image_url", icon);
        return map;
    }
}

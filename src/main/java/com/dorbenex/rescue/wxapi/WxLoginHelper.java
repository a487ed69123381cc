package com.dorbenex.rescue.wxapi;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import unnamed.SocialLoginListener;
import unnamed.SocialUserInfo;

/**
 * WeChat sign-in through the Umeng social SDK. loginWX asks for the WeChat profile and reports
 * openid, unionid and avatar to the listener, or an error text when sign-in fails or is
 * cancelled. One helper is shared by the screens (SocialUtil); clear() drops the sign-in still
 * waiting for its answer, so a closed screen gets no callback.
 */
public class WxLoginHelper {

    private final String wxAppId;
    private final String wxAppSecret;

    /** The sign-in whose answer is still awaited; null when none is. */
    private AuthCallback pending;

    private WxLoginHelper(Builder builder) {
        this.wxAppId = builder.wxAppId;
        this.wxAppSecret = builder.wxAppSecret;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    /**
     * Starts WeChat sign-in; the answer comes to listener on the main thread. A new call replaces
     * the one still waiting.
     */
    public void loginWX(Activity activity, SocialLoginListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        AuthCallback callback = new AuthCallback(activity, listener);
        pending = callback;
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, callback);
    }

    /** Forgets the sign-in in progress (call from the screen's onDestroy). */
    public void clear() {
        pending = null;
    }

    private final class AuthCallback implements UMAuthListener {
        private final Activity activity;
        private final SocialLoginListener listener;

        AuthCallback(Activity activity, SocialLoginListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        /** Only the latest sign-in, for a screen still open, is answered. */
        private boolean take() {
            if (pending != this) {
                return false;
            }
            pending = null;
            return !activity.isFinishing() && !activity.isDestroyed();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (!take()) {
                return;
            }
            if (data == null) {
                listener.socialError("微信登录失败");
                return;
            }
            listener.loginSuccess(new SocialUserInfo(data.get("openid"), data.get("unionid"), data.get("iconurl")));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (take()) {
                listener.socialError("微信登录失败" + (t == null || t.getMessage() == null ? "" : "：" + t.getMessage()));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (take()) {
                listener.socialError("已取消微信登录");
            }
        }
    }

    public static class Builder {
        private String wxAppId;
        private String wxAppSecret;

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setWxAppSecret(String wxAppSecret) {
            this.wxAppSecret = wxAppSecret;
            return this;
        }

        public WxLoginHelper build() {
            return new WxLoginHelper(this);
        }
    }
}

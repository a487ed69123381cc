package unnamed;

/**
 * Result of a third-party (WeChat) sign-in started through WxLoginHelper.loginWX.
 */
public interface SocialLoginListener {

    void loginSuccess(SocialUserInfo info);

    /** Sign-in failed or was cancelled; msg says which, for a toast. */
    void socialError(String msg);
}

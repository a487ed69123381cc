package unnamed;

/**
 * The WeChat account a sign-in reported. A value the platform did not send is "".
 */
public class SocialUserInfo {

    private final String openId;
    private final String unionId;
    private final String avatar;

    public SocialUserInfo(String openId, String unionId, String avatar) {
        this.openId = openId == null ? "" : openId;
        this.unionId = unionId == null ? "" : unionId;
        this.avatar = avatar == null ? "" : avatar;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    /** 头像地址 */
    public String getAvatar() {
        return avatar;
    }
}

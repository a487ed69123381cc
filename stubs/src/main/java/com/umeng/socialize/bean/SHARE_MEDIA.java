// Stand-in for the Umeng share SDK (com.umeng.socialize): not served on Maven Central; a plain
// replacement with only the members the app calls. See com.umeng.socialize.UMShareAPI.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    EMAIL,
    SMS
}

/*
 * Enum singleton holding one shared WxLoginHelper, which is built with the WeChat app id and
 * secret when the enum is first loaded.
 */
package com.dorbenex.rescue.utils;

import com.dorbenex.rescue.wxapi.WxLoginHelper;

/**
 *
 * @Title:SocialUtil
 * @Description: 社交的相关信息
 */
public enum SocialUtil {

    INSTANCE;
    //初始化WxLoginHelper
    public  WxLoginHelper socialHelper = new WxLoginHelper.Builder()
              //微信APPID
            .setWxAppId("YOUR_WX_APP_ID")
              //微信AppSecret
            .setWxAppSecret("YOUR_WX_APP_SECRET")
            .build();
}

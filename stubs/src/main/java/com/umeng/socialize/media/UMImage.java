// Stand-in for the Umeng share SDK (com.umeng.socialize): plain replacement, see UMShareAPI.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share: a drawable resource or an image URL.
 */
public class UMImage {
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    public int getResId() {
        return resId;
    }

    public String toUrl() {
        return url;
    }
}

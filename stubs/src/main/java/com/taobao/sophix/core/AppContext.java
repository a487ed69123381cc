// Stand-in for Aliyun Sophix hot-fix (com.taobao.sophix): plain replacement, see SophixManager.
package com.taobao.sophix.core;

import android.content.Context;

/**
 * The application Context the hot-fix code reads; whoever starts it must set this first.
 */
public class AppContext {
    public static Context context;
}

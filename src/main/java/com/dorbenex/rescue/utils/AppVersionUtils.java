package com.dorbenex.rescue.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import unnamed.AppContext;

/**
 * 获取应用版本信息的工具类
 *
 */
public class AppVersionUtils {

    /**
     * 获取VersionCode （ Build.VERSION.SDK_INT >= 28  -> 获取长版本号）
     */

    public static String getAppVersionCode() {

        // Stays 0, so "0" is returned when the package lookup fails.
        long versionCode = 0;

        Context context= AppContext.getContext();

        try {

            PackageManager pm = context.getApplicationContext().getPackageManager();

            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            // API 28 adds getLongVersionCode, which also carries versionCodeMajor in its upper 32
            // bits; older releases only have the int versionCode.
            if (Build.VERSION.SDK_INT >= 28){

                versionCode = pi.getLongVersionCode();
            }

            else{

                versionCode = pi.versionCode;
            }

        } catch (PackageManager.NameNotFoundException e) {

            Log.e("", e.getMessage());
        }

        return String.valueOf(versionCode);
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getContextVersionName(){
        // Looks up this app's own package.
        return getContextVersionName(AppContext.getContext().getPackageName());
    }

    /**
     * Return whether string is null or white space.
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    private static boolean isSpace(String s) {
        // Null counts as blank; "" also returns true because the loop never runs.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return the version name of the package.
     *
     * @param packageName The name of the package.
     * @return the version name of the package
     */
    public static String getContextVersionName(String packageName) {

        // A null or blank name returns "" without any lookup.
        if (isSpace(packageName)) {
            return "";
        }
        try {
            PackageManager pm = AppContext.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // Failure paths differ: a null PackageInfo gives null, while an unknown package gives
            // "", so callers must handle both.
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

}

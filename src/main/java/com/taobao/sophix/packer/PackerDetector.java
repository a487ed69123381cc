/*
 * Decides once, when the class is first loaded, whether the app runs inside a protection wrapper.
 * It probes for marker files under the app's data root and native library directory, and for known
 * wrapper class names. The combined result lives in the static flag usingEnhance, which callers
 * read through getUsingEnhance and can force to true with setUsingEnhance. The initializer reads
 * AppContext.context, so that context must be set before this class is first touched.
 */
package com.taobao.sophix.packer;

import com.taobao.sophix.core.AppContext;

import java.io.File;

public class PackerDetector {

    /**
     * Once true it stays true: the initializer only ORs detections into it and setUsingEnhance
     * only assigns true.
     */
    static boolean usingEnhance;

    static {
        // Most probes use the parent of the files directory, the app's data root; only the
        // libexec.so check looks inside the files directory itself.
        File filesDir = AppContext.context.getFilesDir();
        boolean usingJiagu = hasJiaguPacker(filesDir.getParentFile());
        boolean usingDexHelper = hasDexHelperPacker(filesDir.getParentFile());
        boolean usingBangcle = new File(filesDir.getParentFile(), "tx_shell").exists();
        boolean usingAliEncryption = new File(filesDir, "libexec.so").exists();
        boolean usingNJ = new File(filesDir.getParentFile(), ".cache/d3d3Lm5hZ2Fpbi5jb20=").exists();
        boolean usingTestIn = new File(filesDir.getParent(), ".TestinGuard").exists();
        boolean usingNetEase = hasNetEasePacker(filesDir.getParentFile());
        usingEnhance = usingEnhance || usingJiagu || usingDexHelper || usingBangcle
                || usingAliEncryption || usingNJ || usingTestIn || usingNetEase;
        if (usingEnhance) {
            Logger.info("EnhanceUtils", "init", "36", usingJiagu, "bb", usingDexHelper,
                    "le", usingBangcle, "ae", usingAliEncryption, "nj", usingNJ,
                    "yc", usingTestIn, "yd", usingNetEase);
        } else {
            Logger.debug("EnhanceUtils", "init", "plain app");
        }
    }

    public static void setUsingEnhance() {
        // Calling this first loads the class, so the static detection still runs and logs before
        // the flag is forced.
        Logger.warn("EnhanceUtils", "setUsingEnhance", "force to treat as enhanced app");
        usingEnhance = true;
    }

    public static boolean getUsingEnhance() {
        return usingEnhance;
    }

    /**
     * Stops at the first of three probes that finds a marker: a dot entry under base, a library
     * under base's lib folder, then that library in nativeLibraryDir; an exception in the last
     * lookup leaves false.
     */
    public static boolean hasJiaguPacker(File base) {
        boolean result = new File(base, ".jiagu").exists();
        if (!result) {
            result = new File(base, "lib/libjiagu.so").exists();
        }
        if (!result) {
            try {
                String libPath = AppContext.context.getApplicationInfo().nativeLibraryDir;
                result = new File(libPath, "libjiagu.so").exists();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Tries two wrapper class names with Class.forName, then two library names under base/lib,
     * then the same two in nativeLibraryDir, stopping at the first hit; a found class is also
     * initialized.
     */
    public static boolean hasDexHelperPacker(File base) {
        boolean result = false;
        try {
            Class.forName("com.SecShell.SecShell.ApplicationWrapper");
            result = true;
        } catch (ClassNotFoundException e) {
        }
        if (!result) {
            try {
                Class.forName("com.secneo.apkwrapper.ApplicationWrapper");
                result = true;
            } catch (ClassNotFoundException e) {
            }
        }
        if (!result) {
            result = new File(base, "lib/libDexHelper.so").exists();
        }
        if (!result) {
            result = new File(base, "lib/libSecShell.so").exists();
        }
        if (!result) {
            try {
                String libPath = AppContext.context.getApplicationInfo().nativeLibraryDir;
                result = new File(libPath, "libDexHelper.so").exists();
            } catch (Exception e) {
            }
        }
        if (!result) {
            try {
                String libPath = AppContext.context.getApplicationInfo().nativeLibraryDir;
                result = new File(libPath, "libSecShell.so").exists();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Same order for a single marker: wrapper class, then base/lib, then nativeLibraryDir, with
     * exceptions from the last probe ignored.
     */
    public static boolean hasNetEasePacker(File base) {
        boolean result = false;
        try {
            Class.forName("com.netease.nis.wrapper.MyApplication");
            result = true;
        } catch (ClassNotFoundException e) {
        }
        if (!result) {
            result = new File(base, "lib/libnesec.so").exists();
        }
        if (!result) {
            try {
                String libPath = AppContext.context.getApplicationInfo().nativeLibraryDir;
                result = new File(libPath, "libnesec.so").exists();
            } catch (Exception e) {
            }
        }
        return result;
    }
}

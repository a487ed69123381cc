/*
 * Holds process-wide state in static volatile fields that the package writes directly and any
 * thread reads through the getters, so each write is visible to later reads on other threads; only
 * channelSuffix starts with a value other than its type default.
 */
package unnamed;

import android.graphics.Bitmap;

public class ProcessState {


    static volatile String processName;
    static volatile Bitmap bitmap;
    static volatile int mode;
    static volatile String channelSuffix = ":channel";
    static volatile boolean running;

    /**
     * 获取当前进程的进程名
     *
     * @return 返回当前进程的名字
     */
    public static String getProcessName() {
        return processName;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 获取当前进程的模式
     */
    public static int getMode() {
        return mode;
    }

    /**
     * 获取当前进程分支的后缀
     *
     * @return 返回当前进程的分支后缀
     */
    public static String getChannelSuffix() {
        return channelSuffix;
    }

    public static boolean isRunning() {
        return running;
    }

}

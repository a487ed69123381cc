package unnamed;

import android.content.Context;

import me.dorbenex.rescue.base.BaseApplication;

/**
 * Static access to the application context, for code that has no Context of its own.
 */
public class AppContext {

    private AppContext() {
    }

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}

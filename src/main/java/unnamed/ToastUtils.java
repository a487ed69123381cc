package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts with the application context, callable from any thread. A null or empty text
 * shows nothing.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show());
        }
    }
}

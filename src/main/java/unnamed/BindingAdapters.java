package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Click binding: runs a BindingCommand when the view is clicked.
 */
public class BindingAdapters {

    /** Clicks closer together than this are dropped when throttling. */
    static final long CLICK_INTERVAL_MS = 1000;

    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = Long.MIN_VALUE;

            @Override
            public void onClick(View v) {
                if (isThrottleFirst) {
                    // Keeps the first click and ignores the ones that follow within 1 s of it.
                    long now = SystemClock.elapsedRealtime();
                    if (lastClick != Long.MIN_VALUE && now - lastClick < CLICK_INTERVAL_MS) {
                        return;
                    }
                    lastClick = now;
                }
                clickCommand.execute();
            }
        });
    }
}

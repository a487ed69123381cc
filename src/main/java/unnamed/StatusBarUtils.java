/*
 * Three public entry points funnel into one private routine that sets the window flags and the bar
 * colour, then hands the optional view to offset. setStatusViewAttr and getStatusBarHeight serve
 * layouts that reserve the bar's space with a placeholder view instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays the activity content out under the status bar and gives the bar a black tint of the
 * given alpha (0 = fully transparent, 255 = opaque). A view passed as the one to offset is moved
 * down by the status-bar height (top margin, or top padding when it has no margins), once per
 * view, so its content is not covered by the bar.
 */
public class StatusBarUtils {

    /**
     * Key of the view tag that marks a view as already offset, so a second call with the same view
     * does not push it down again.
     */
    private static final int TAG_OFFSET = -123_456_789;

    private StatusBarUtils() {
    }

    /**
     * Same path as setTranslucent, plus an offset view; nothing extra is done for fragments.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        setTranslucentForImageView(activity, statusBarAlpha, needOffsetView);
    }

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        // Alpha 0 gives the colour 0x00000000, a fully transparent bar.
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        setTranslucentForImageView(activity, statusBarAlpha, null);
    }

    /**
     * Sizes a placeholder view to exactly the status-bar height.
     */
    public static void setStatusViewAttr(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view that is not yet in a parent has no layout params; it gets full width and the
            // bar height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        } else {
            lp.height = getStatusBarHeight(activity);
        }
        view.setLayoutParams(lp);
    }

    public static int getStatusBarHeight(Context context) {
        // The platform dimen is looked up by name, and getIdentifier returns 0 when it is missing.
        // The fallback is then 24dp, for example 72 px at density 3.0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    private static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // From Lollipop the window draws the bar's background itself: the translucent flag is
        // cleared so that setStatusBarColor takes effect, and the layout flags let the content
        // extend under the bar. Older versions only get the system's translucent bar, and they do
        // not use the alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Clamped so that argb gets a valid byte: 300 becomes 255 and -5 becomes 0.
            int alpha = Math.max(0, Math.min(255, statusBarAlpha));
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        offset(activity, needOffsetView);
    }

    private static void offset(Activity activity, View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(TAG_OFFSET))) {
            return;
        }
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Margins move the view together with its background; padding only moves the content
        // inside it.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.topMargin += height;
            view.setLayoutParams(mlp);
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        view.setTag(TAG_OFFSET, Boolean.TRUE);
    }
}

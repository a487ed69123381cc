// Stand-in for WheelPicker's ConvertUtils (cn.qqtheme.framework), which the app names by its
// shrunk name cn.qqtheme.framework.d.b_2; the library is not served on Maven Central.
package cn.qqtheme.framework.d;

import android.content.Context;

public final class b_2 {

    private b_2() {
    }

    /** dp to pixels. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

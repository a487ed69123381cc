// Stand-in for WheelPicker's DatePicker (cn.qqtheme.framework), which the app names by its shrunk
// name cn.qqtheme.framework.b.c_2; the library is not served on Maven Central. The members keep
// the short names the app calls (see each one's comment).
package cn.qqtheme.framework.b;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A year-month-day picker shown as a bottom dialog: a title line with cancel and submit buttons
 * and three wheels limited to the range start..end. Turning a wheel reports to the wheel listener;
 * submit reports the picked date (month and day two-digit) and closes the dialog.
 */
public class c_2 {

    /** OnYearMonthDayPickListener. */
    public interface d_2 {
        void a(String year, String month, String day);
    }

    /** OnWheelListener: a = year turned, b = month turned, c = day turned (index, value). */
    public interface c_3 {
        void a(int index, String year);

        void b(int index, String month);

        void c(int index, String day);
    }

    private final Activity activity;
    private boolean cancelOnTouchOutside = true;
    private boolean useWeight;
    private int topPadding;
    private int[] start;
    private int[] end;
    private int[] selected;
    private String cancelText = "取消";
    private String submitText = "确定";
    private String titleText = "";
    private d_2 pickListener;
    private c_3 wheelListener;

    private Dialog dialog;
    private TextView title;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public c_2(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        start = new int[]{y - 10, 1, 1};
        end = new int[]{y + 10, 12, 31};
        selected = new int[]{y, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
    }

    /** setCanceledOnTouchOutside. */
    public void j(boolean cancel) {
        cancelOnTouchOutside = cancel;
    }

    /** setUseWeight: wheels share the width equally. */
    public void a(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** setTopPadding (pixels above the wheels). */
    public void s(int px) {
        topPadding = px;
    }

    /** setRangeEnd. */
    public void d(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    /** setRangeStart. */
    public void c(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    /** setSelectedItem. */
    public void e(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    /** setCancelText. */
    public void a(String text) {
        cancelText = text;
    }

    /** setSubmitText. */
    public void b(String text) {
        submitText = text;
    }

    /** setTitleText. */
    public void c(String text) {
        titleText = text == null ? "" : text;
        if (title != null) {
            title.setText(titleText);
        }
    }

    /** setOnDatePickListener. */
    public void a(d_2 listener) {
        pickListener = listener;
    }

    /** setOnWheelListener. */
    public void a(c_3 listener) {
        wheelListener = listener;
    }

    /** getSelectedYear. */
    public String a() {
        return String.valueOf(selected[0]);
    }

    /** getSelectedMonth (two digits). */
    public String b() {
        return two(selected[1]);
    }

    /** getSelectedDay (two digits). */
    public String c() {
        return two(selected[2]);
    }

    /** show. */
    public void t() {
        if (activity.isFinishing()) {
            return;
        }
        clampSelected();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(activity);
        cancel.setText(cancelText);
        title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setText(titleText);
        Button submit = new Button(activity);
        submit.setText(submitText);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, topPadding, 0, topPadding);
        // Each wheel is Android's own NumberPicker here, unlike the library, which draws its
        // wheels with its own WheelView.
        yearWheel = new NumberPicker(activity);
        monthWheel = new NumberPicker(activity);
        dayWheel = new NumberPicker(activity);
        for (NumberPicker w : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            w.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            LinearLayout.LayoutParams lp = useWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wheels.addView(w, lp);
        }
        yearWheel.setMinValue(start[0]);
        yearWheel.setMaxValue(end[0]);
        yearWheel.setValue(selected[0]);
        yearWheel.setWrapSelectorWheel(false);
        refreshMonthAndDay();
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected[0] = newVal;
            refreshMonthAndDay();
            if (wheelListener != null) {
                wheelListener.a(newVal - start[0], a());
            }
        });
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected[1] = newVal;
            refreshMonthAndDay();
            if (wheelListener != null) {
                wheelListener.b(newVal - monthWheel.getMinValue(), b());
            }
        });
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected[2] = newVal;
            if (wheelListener != null) {
                wheelListener.c(newVal - dayWheel.getMinValue(), c());
            }
        });
        root.addView(wheels);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (pickListener != null) {
                pickListener.a(a(), b(), c());
            }
        });
        dialog.show();
    }

    /** Month and day wheels follow the year (and month) within the range. */
    private void refreshMonthAndDay() {
        int minMonth = selected[0] == start[0] ? start[1] : 1;
        int maxMonth = selected[0] == end[0] ? end[1] : 12;
        selected[1] = Math.max(minMonth, Math.min(maxMonth, selected[1]));
        monthWheel.setMinValue(minMonth);
        monthWheel.setMaxValue(maxMonth);
        monthWheel.setValue(selected[1]);

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selected[0], selected[1] - 1, 1);
        int minDay = selected[0] == start[0] && selected[1] == start[1] ? start[2] : 1;
        int maxDay = selected[0] == end[0] && selected[1] == end[1]
                ? end[2] : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        selected[2] = Math.max(minDay, Math.min(maxDay, selected[2]));
        dayWheel.setMinValue(minDay);
        dayWheel.setMaxValue(maxDay);
        dayWheel.setValue(selected[2]);
    }

    private void clampSelected() {
        long s = key(start);
        long e = key(end);
        long v = key(selected);
        if (v < s) {
            selected = start.clone();
        } else if (v > e) {
            selected = end.clone();
        }
    }

    private static long key(int[] ymd) {
        return ymd[0] * 10000L + ymd[1] * 100L + ymd[2];
    }

    private static String two(int v) {
        return String.format(Locale.US, "%02d", v);
    }
}

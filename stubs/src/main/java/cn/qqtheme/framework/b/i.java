// Stand-in for WheelPicker's SinglePicker (cn.qqtheme.framework), which the app names by its
// shrunk name cn.qqtheme.framework.b.i; the library is not served on Maven Central. The members
// keep the short names the app calls (see each one's comment).
package cn.qqtheme.framework.b;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel picker shown as a bottom dialog; items show as their toString(). Submit reports the
 * chosen index and item and closes the dialog.
 */
public class i<T> {

    /** OnItemPickListener. */
    public interface a_2<T> {
        void a(int index, T item);
    }

    private final Activity activity;
    private final List<T> items;
    private boolean cancelOnTouchOutside = true;
    private int selectedIndex;
    private boolean cycleDisable = true;
    private a_2<T> listener;

    public i(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = new ArrayList<>(items);
    }

    /** setCanceledOnTouchOutside. */
    public void j(boolean cancel) {
        cancelOnTouchOutside = cancel;
    }

    /** setSelectedIndex. */
    public void b(int index) {
        selectedIndex = index;
    }

    /** setCycleDisable: false lets the wheel wrap around. */
    public void f(boolean disable) {
        cycleDisable = disable;
    }

    /** setOnItemPickListener. */
    public void a(a_2<T> listener) {
        this.listener = listener;
    }

    /** show. */
    public void t() {
        if (activity.isFinishing() || items.isEmpty()) {
            return;
        }
        String[] labels = new String[items.size()];
        for (int k = 0; k < labels.length; k++) {
            labels[k] = String.valueOf(items.get(k));
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        Button submit = new Button(activity);
        submit.setText("确定");
        top.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(top);

        final NumberPicker wheel = new NumberPicker(activity);
        wheel.setDisplayedValues(labels);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setValue(Math.max(0, Math.min(labels.length - 1, selectedIndex)));
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(activity);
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
            int index = wheel.getValue();
            selectedIndex = index;
            if (listener != null) {
                listener.a(index, items.get(index));
            }
        });
        dialog.show();
    }
}

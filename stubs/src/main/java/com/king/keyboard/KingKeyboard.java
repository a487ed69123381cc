// Stand-in for KingKeyboard (com.king.keyboard): not served on Maven Central; written from the app's calls.
package com.king.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * On-screen keyboard of plain buttons, built in code and added at the bottom of keyboardParent.
 * It opens when a registered EditText gets focus (or is tapped again), replacing the system
 * keyboard for that field, types into the field's selection, and closes on "完成", on back, or
 * when the field loses focus. The key set follows the type given to register().
 */
public class KingKeyboard {
    /** Digits and upper/lower case letters. */
    public static final int KEYBOARD_LETTER_NUMBER = 513;
    /** Digits only. */
    public static final int KEYBOARD_NUMBER = 769;
    /** Digits and X (identity card numbers). */
    public static final int KEYBOARD_ID_CARD = 772;
    /** Licence plates: province characters first, then letters and digits. */
    public static final int KEYBOARD_LICENSE_PLATE = 1025;

    private static final String KEY_DELETE = "⌫";
    private static final String KEY_SHIFT = "⇧";
    private static final String KEY_TO_LETTERS = "ABC";
    private static final String KEY_TO_PROVINCES = "省份";
    private static final String KEY_DONE = "完成";

    private static final String[] PROVINCE_ROWS = {
            "京津沪渝冀豫云辽黑湘",
            "皖鲁新苏浙赣鄂桂甘晋",
            "蒙陕吉闽贵粤青藏川宁",
            "琼使领警学",
    };

    private final Activity activity;
    private final ViewGroup keyboardParent;
    private final Map<EditText, Integer> registered = new LinkedHashMap<>();
    private final OnBackPressedCallback backCallback;

    private LinearLayout keyboardView;
    private EditText currentEdit;
    private int currentType;
    private boolean upperCase = true;
    private boolean plateLettersPage;

    public KingKeyboard(Activity activity, ViewGroup keyboardParent) {
        this.activity = activity;
        this.keyboardParent = keyboardParent;
        backCallback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                hide();
            }
        };
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
    }

    public void register(final EditText editText, int keyboardType) {
        registered.put(editText, keyboardType);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show(editText);
            } else if (editText == currentEdit) {
                hide();
            }
        });
        // A tap on the focused field brings the keyboard back after "完成" closed it.
        editText.setOnClickListener(v -> show(editText));
        if (editText.hasFocus()) {
            show(editText);
        }
    }

    public void onResume() {
        // The system keyboard may come back with the window; the field keeps using this one.
        if (currentEdit != null && isShowing()) {
            hideSystemKeyboard(currentEdit);
        }
    }

    public void onDestroy() {
        hide();
        for (EditText editText : registered.keySet()) {
            editText.setOnFocusChangeListener(null);
            editText.setOnClickListener(null);
        }
        registered.clear();
        if (keyboardView != null && keyboardView.getParent() instanceof ViewGroup) {
            ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
        }
        keyboardView = null;
        currentEdit = null;
        backCallback.remove();
    }

    private boolean isShowing() {
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    private void show(EditText editText) {
        Integer type = registered.get(editText);
        if (type == null || activity.isFinishing()) {
            return;
        }
        currentEdit = editText;
        currentType = type;
        upperCase = true;
        plateLettersPage = editText.getSelectionStart() > 0;
        hideSystemKeyboard(editText);
        ensureKeyboardView();
        buildKeys();
        keyboardView.setVisibility(View.VISIBLE);
        backCallback.setEnabled(true);
    }

    private void hide() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }
        backCallback.setEnabled(false);
    }

    private void hideSystemKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void ensureKeyboardView() {
        if (keyboardView != null && keyboardView.getParent() == keyboardParent) {
            return;
        }
        keyboardView = new LinearLayout(activity);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.parseColor("#D2D5DB"));
        int pad = dp(3);
        keyboardView.setPadding(pad, pad, pad, pad);
        keyboardView.setElevation(dp(8));
        // Taps between the keys must not reach the views under the keyboard.
        keyboardView.setClickable(true);

        ViewGroup.LayoutParams params;
        if (keyboardParent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else if (keyboardParent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relative.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params = relative;
        } else if (keyboardParent instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        keyboardParent.addView(keyboardView, params);
    }

    /**
     * Keys here are TextViews rebuilt in code on every change, whereas the library draws its
     * keyboards with a KeyboardView from key layout resources.
     */
    private void buildKeys() {
        keyboardView.removeAllViews();

        // Top bar: the done key on the right.
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        TextView done = new TextView(activity);
        done.setText(KEY_DONE);
        done.setTextColor(Color.parseColor("#1E88E5"));
        done.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        done.setPadding(dp(16), dp(8), dp(16), dp(8));
        done.setOnClickListener(v -> hide());
        bar.addView(done);
        keyboardView.addView(bar);

        switch (currentType) {
            case KEYBOARD_NUMBER:
                addRow("123");
                addRow("456");
                addRow("789");
                addRow(null, "0", KEY_DELETE);
                break;
            case KEYBOARD_ID_CARD:
                addRow("123");
                addRow("456");
                addRow("789");
                addRow("X", "0", KEY_DELETE);
                break;
            case KEYBOARD_LICENSE_PLATE:
                if (plateLettersPage) {
                    addRow("1234567890");
                    // Plates use neither I nor O.
                    addRow("QWERTYUP");
                    addRow("ASDFGHJKL");
                    addRow(join(new String[]{KEY_TO_PROVINCES}, split("ZXCVBNM"), new String[]{"挂", KEY_DELETE}));
                } else {
                    addRow(PROVINCE_ROWS[0]);
                    addRow(PROVINCE_ROWS[1]);
                    addRow(PROVINCE_ROWS[2]);
                    addRow(join(new String[]{KEY_TO_LETTERS}, split(PROVINCE_ROWS[3]), new String[]{KEY_DELETE}));
                }
                break;
            case KEYBOARD_LETTER_NUMBER:
            // A type that is not one of the four constants falls back to letters and digits here,
            // whereas the library has further keyboard types of its own.
            default:
                addRow("1234567890");
                addRow(letters("QWERTYUIOP"));
                addRow(letters("ASDFGHJKL"));
                addRow(join(new String[]{KEY_SHIFT}, split(letters("ZXCVBNM")), new String[]{KEY_DELETE}));
                break;
        }
    }

    private String letters(String upper) {
        return upperCase ? upper : upper.toLowerCase();
    }

    private void addRow(String chars) {
        addRow(split(chars));
    }

    /** A null entry leaves an empty slot of one key's width. */
    private void addRow(String... keys) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (String key : keys) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(44), 1f);
            int margin = dp(3);
            params.setMargins(margin, margin, margin, margin);
            if (key == null) {
                row.addView(new View(activity), params);
            } else {
                row.addView(createKey(key), params);
            }
        }
        keyboardView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView createKey(final String key) {
        TextView view = new TextView(activity);
        view.setText(key);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#222222"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        boolean function = key.length() > 1 || KEY_DELETE.equals(key) || KEY_SHIFT.equals(key);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(function ? Color.parseColor("#ADB3BC") : Color.WHITE);
        bg.setCornerRadius(dp(5));
        view.setBackground(bg);
        view.setOnClickListener(v -> onKey(key));
        return view;
    }

    private void onKey(String key) {
        if (currentEdit == null) {
            return;
        }
        switch (key) {
            case KEY_DELETE:
                delete();
                if (currentType == KEYBOARD_LICENSE_PLATE && currentEdit.length() == 0 && plateLettersPage) {
                    plateLettersPage = false;
                    buildKeys();
                }
                break;
            case KEY_SHIFT:
                upperCase = !upperCase;
                buildKeys();
                break;
            case KEY_TO_LETTERS:
                plateLettersPage = true;
                buildKeys();
                break;
            case KEY_TO_PROVINCES:
                plateLettersPage = false;
                buildKeys();
                break;
            default:
                insert(key);
                // After the province character a plate continues with letters and digits.
                if (currentType == KEYBOARD_LICENSE_PLATE && !plateLettersPage) {
                    plateLettersPage = true;
                    buildKeys();
                }
                break;
        }
    }

    private void insert(String text) {
        Editable editable = currentEdit.getText();
        int start = Math.max(0, currentEdit.getSelectionStart());
        int end = Math.max(0, currentEdit.getSelectionEnd());
        // Goes through the field's InputFilters (e.g. maxLength).
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    private void delete() {
        Editable editable = currentEdit.getText();
        int start = Math.max(0, currentEdit.getSelectionStart());
        int end = Math.max(0, currentEdit.getSelectionEnd());
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    private static String[] split(String chars) {
        String[] keys = new String[chars.length()];
        for (int i = 0; i < chars.length(); i++) {
            keys[i] = String.valueOf(chars.charAt(i));
        }
        return keys;
    }

    private static String[] join(String[]... parts) {
        int size = 0;
        for (String[] part : parts) {
            size += part.length;
        }
        String[] keys = new String[size];
        int i = 0;
        for (String[] part : parts) {
            for (String key : part) {
                keys[i++] = key;
            }
        }
        return keys;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}

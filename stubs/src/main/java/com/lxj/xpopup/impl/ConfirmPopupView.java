// Stand-in for XPopup (com.lxj.xpopup): not served on Maven Central; written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centre dialog with a title, a message and a cancel and a confirm button, built in code. Its text
 * views exist from construction, so getContentTextView() can be styled before show(). A button
 * runs its listener and then, when the Builder's autoDismiss is on, closes the popup.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final LinearLayout root;
    private final TextView titleText;
    private final TextView contentText;
    private final TextView cancelText;
    private final TextView confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
        int pad = dp(20);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(dp(280));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(0xFF222222);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(pad, pad, pad, 0);
        root.addView(titleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(0xFF555555);
        contentText.setGravity(Gravity.CENTER);
        contentText.setLineSpacing(dp(3), 1f);
        contentText.setPadding(pad, dp(12), pad, pad);
        root.addView(contentText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelText = createButton(context, "取消", 0xFF666666);
        confirmText = createButton(context, "确定", 0xFF1E88E5);
        buttons.addView(cancelText, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(confirmText, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelText.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
        confirmText.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        return button;
    }

    /** An empty title hides the title line. */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        contentText.setText(content);
        return this;
    }

    /** Null or empty keeps the default text. */
    public ConfirmPopupView setCancelText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            cancelText.setText(text);
        }
        return this;
    }

    /** Null or empty keeps the default text. */
    public ConfirmPopupView setConfirmText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            confirmText.setText(text);
        }
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setHideCancel(boolean hideCancel) {
        cancelText.setVisibility(hideCancel ? GONE : VISIBLE);
        return this;
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    /**
     * In this stub the getters return views made in the constructor, so they are never null, even
     * before show(). In XPopup the text views are only looked up when the popup is first created
     * on show, so these getters give null until then.
     */
    public TextView getContentTextView() {
        return contentText;
    }

    public TextView getCancelTextView() {
        return cancelText;
    }

    public TextView getConfirmTextView() {
        return confirmText;
    }

    @Override
    protected View createImplContentView() {
        return root;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

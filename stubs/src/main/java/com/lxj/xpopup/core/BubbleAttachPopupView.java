// Stand-in for XPopup (com.lxj.xpopup): not served on Maven Central; written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Popup drawn as a rounded bubble next to the Builder's atView: below it when there is room,
 * otherwise above, centred on it and kept inside the screen. Without an anchor it is centred.
 */
public class BubbleAttachPopupView extends BasePopupView {
    private int bubbleBgColor = 0xFFFFFFFF;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBgColor = color;
        if (popupContainer != null) {
            popupContainer.setBackground(createBubble());
        }
        return this;
    }

    @Override
    protected FrameLayout.LayoutParams createPopupContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupContainer.setBackground(createBubble());
        int pad = dp(4);
        popupContainer.setPadding(0, pad, 0, pad);
        popupContainer.setClipToOutline(true);
        popupContainer.setElevation(dp(4));
    }

    /**
     * The bubble is a plain rounded rectangle in this stub, with no arrow; XPopup's own
     * BubbleAttachPopupView draws its bubble with an arrow pointing at the anchor.
     */
    private GradientDrawable createBubble() {
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(bubbleBgColor);
        bubble.setCornerRadius(dp(6));
        return bubble;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null || popupContainer == null || !anchor.isAttachedToWindow()) {
            return;
        }
        int[] anchorPos = new int[2];
        int[] selfPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(selfPos);
        int anchorX = anchorPos[0] - selfPos[0];
        int anchorY = anchorPos[1] - selfPos[1];
        int w = popupContainer.getMeasuredWidth();
        int h = popupContainer.getMeasuredHeight();
        int gap = dp(4);

        int x = anchorX + anchor.getWidth() / 2 - w / 2;
        x = Math.max(gap, Math.min(x, getWidth() - w - gap));
        int y = anchorY + anchor.getHeight() + gap;
        if (y + h > getHeight() && anchorY - gap - h >= 0) {
            y = anchorY - gap - h;
        }
        popupContainer.layout(x, y, x + w, y + h);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

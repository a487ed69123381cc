// Stand-in for XPopup (com.lxj.xpopup): not served on Maven Central; written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Popup whose content spans the screen width and rests on the bottom edge.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createPopupContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected PopupAnimation defaultPopupAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }
}

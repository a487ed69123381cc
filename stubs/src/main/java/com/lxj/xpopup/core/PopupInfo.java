// Stand-in for XPopup (com.lxj.xpopup): not served on Maven Central; options set by XPopup.Builder.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Per-popup options. The defaults are those of a popup built without calling any Builder option.
 */
public class PopupInfo {
    /** Anchor for attach popups (BubbleAttachPopupView); null means no anchor. */
    public View atView;
    /** Dim the screen behind the popup. */
    public boolean hasShadowBg = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Close the popup after a button of a built-in popup (ConfirmPopupView) is pressed. */
    public boolean autoDismiss = true;
    /** Call onDestroy() as soon as the popup is dismissed, instead of when its activity is destroyed. */
    public boolean isDestroyOnDismiss = false;
    /** Null means the popup's own default. */
    public PopupAnimation popupAnimation;
}

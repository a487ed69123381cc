// Stand-in for XPopup (com.lxj.xpopup): not served on Maven Central; entry animations of a popup.
package com.lxj.xpopup.enums;

/**
 * How a popup enters the screen. The Center/Bottom popups pick their own default when none is set.
 */
public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromTop,
    TranslateFromBottom
}

// Stand-in for XPopup (com.lxj.xpopup): not served on Maven Central; written from the app's calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Entry point: new XPopup.Builder(context).option(..).asCustom(popup).show().
 */
public class XPopup {

    private XPopup() {
    }

    /**
     * Collects options, then hands them to the popup given to asCustom / built by asConfirm. The
     * context must be (or wrap) the activity the popup is shown over.
     */
    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            popupInfo.autoDismiss = autoDismiss;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            popupInfo.popupAnimation = animation;
            return this;
        }

        /** Gives the popup this Builder's options and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = copyInfo();
            return popupView;
        }

        /**
         * A ConfirmPopupView with the given texts. The confirm listener runs on the confirm button,
         * the cancel listener on the cancel button; isHideCancel leaves only the confirm button.
         */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context);
            popupView.setTitleContent(title, content)
                    .setCancelText(cancelBtnText)
                    .setConfirmText(confirmBtnText)
                    .setListener(confirmListener, cancelListener)
                    .setHideCancel(isHideCancel);
            popupView.popupInfo = copyInfo();
            return popupView;
        }

        private PopupInfo copyInfo() {
            PopupInfo info = new PopupInfo();
            info.atView = popupInfo.atView;
            info.hasShadowBg = popupInfo.hasShadowBg;
            info.dismissOnBackPressed = popupInfo.dismissOnBackPressed;
            info.dismissOnTouchOutside = popupInfo.dismissOnTouchOutside;
            info.autoDismiss = popupInfo.autoDismiss;
            info.isDestroyOnDismiss = popupInfo.isDestroyOnDismiss;
            info.popupAnimation = popupInfo.popupAnimation;
            return info;
        }
    }
}

/*
 * Implements c with a constructor that takes a CallbackHost and stores nothing.
 */
package unnamed;

class ViewCallbackImpl implements com.alibaba.sdk.android.feedback.xblink.view.c {
	ViewCallbackImpl(CallbackHost container) {
	}
}

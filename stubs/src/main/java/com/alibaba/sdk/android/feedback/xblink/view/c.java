// Stand-in for the Alibaba feedback SDK's web-view callback interface, which the code names by its
// shrunk name com.alibaba.sdk.android.feedback.xblink.view.c (the SDK is not served on Maven
// Central). unnamed/ViewCallbackImpl implements it without overriding anything, so it has no
// members.
package com.alibaba.sdk.android.feedback.xblink.view;

public interface c {
}

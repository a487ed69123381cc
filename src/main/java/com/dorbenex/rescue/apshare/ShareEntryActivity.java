/*
 * Empty subclass of the Umeng ShareCallbackActivity; every behavior is inherited unchanged.
 */
package com.dorbenex.rescue.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {

}

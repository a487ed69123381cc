// Stand-in for the Umeng share SDK (com.umeng.socialize): plain replacement, see UMShareAPI.
package com.umeng.socialize.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity another app returns to after a share. Nothing here shares through other apps, so
 * it has no result to pass on and just closes.
 */
public class ShareCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}

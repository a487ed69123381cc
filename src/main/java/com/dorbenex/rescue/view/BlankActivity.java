/*
 * Shows the activity_blank layout with no title bar and reports resume and pause to the analytics
 * agent.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorbenex.rescue.R;
import com.umeng.analytics.MobclickAgent;

public class BlankActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout view = new LinearLayout(this);  
        view.setBackgroundDrawable(null);
        view.setBackground(null);
        setContentView(R.layout.activity_blank);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause analytics calls must stay paired so screen time is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Shows the activity_icon_mean layout with one button that closes it. Each resume and pause of the
 * screen is reported to MobclickAgent for usage analytics.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorbenex.rescue.R;
import com.umeng.analytics.MobclickAgent;

public class IconMeanActivity extends Activity {
    private Button closeButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_mean);
        closeButton = (Button) findViewById(R.id.activity_icon_mean_colse);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * onResume and onPause call MobclickAgent in matching pairs, so each visit to this screen is
     * counted with its start and end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

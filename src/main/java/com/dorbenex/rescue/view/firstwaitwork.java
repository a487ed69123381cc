package com.dorbenex.rescue.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * First-use guide of the waiting screen (main screen), opened while GuideUtil says it is due: a hint over a dim
 * background, closed by a tap.
 */
public class firstwaitwork extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setText("点击中间的按钮上线,上线后即可收到新订单\n\n点击任意位置关闭");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(18);
        hint.setGravity(Gravity.CENTER);
        hint.setBackgroundColor(0xB3000000);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(hint);
    }
}

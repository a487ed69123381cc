package com.dorbenex.rescue.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown once the photos of a finished job are in: says the job is done and leads back to the main
 * screen, which the work screens closed.
 */
public class AppraiseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("订单已完成,感谢您的服务");
        message.setTextSize(20);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        Button home = new Button(this);
        home.setText("返回首页");
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppraiseActivity.this, MainActivity2020.class));
                finish();
            }
        });
        root.addView(home);
        setContentView(root);
    }
}

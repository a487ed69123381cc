/*
 * Shows a read-only screen of service text: onCreate inflates the layout, lets the text view
 * scroll by itself so text longer than the view stays reachable, and wires the back image to
 * finish the activity and return to the previous screen.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.rescue.R;

public class ServiceInfoActivity extends Activity  {


    private TextView serviceText;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_info);

        serviceText = (TextView)findViewById(R.id.tv_serviceText);
        backButton  = (ImageView)findViewById(R.id.iv_back);

        serviceText.setMovementMethod(ScrollingMovementMethod.getInstance());


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

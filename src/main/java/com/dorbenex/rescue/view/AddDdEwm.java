/*
 * Builds a centered vertical layout in code, with a title and a square image view, then renders
 * the "oid" extra into that image as a QR code with the app logo in it. A tap anywhere on the
 * layout closes the screen.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.utils.QrCodeUtils;

/**
 * The QR code a dispatcher scans to add this driver: it holds the id given as extra "oid". A tap
 * closes it.
 */
public class AddDdEwm extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText("请调度扫描二维码添加");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        ImageView qrImage = new ImageView(this);
        // Converts 240 dp to pixels, e.g. 480 px at density 2.0; the cast drops any fraction.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        root.addView(qrImage, new LinearLayout.LayoutParams(size, size));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(root);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        // A missing "oid" extra yields 0, so the code then encodes the text "0".
        QrCodeUtils.createImage(String.valueOf(getIntent().getIntExtra("oid", 0)), qrImage, logo);
    }
}

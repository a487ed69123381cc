/*
 * An about screen that shows an image in a ViewFlipper. Horizontal flings page the flipper, and a
 * back button closes the screen. Taps on the flipper are counted, and the seventh tap since the
 * last resume switches the app's server setting to the test server. The activity also reports
 * resume and pause to the analytics agent.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/*
关于我们
 */
public class AboutUsActivity extends Activity implements
        GestureDetector.OnGestureListener, View.OnClickListener {
    /**
     * Flipper taps since the last onResume. Only the value 7 has an effect.
     */
    private int clickNum = 0;
    private ImageView back_button;
    private ViewFlipper viewFlipper;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        back_button = (ImageView) findViewById(R.id.back_button);
        back_button.setOnClickListener(this);
        // Both this activity and the gesture listener are this class. The detector only receives
        // the events that onTouchEvent passes to it.
        gestureDetector = new GestureDetector(this);
        viewFlipper = (ViewFlipper) this.findViewById(R.id.ViewFlipper1);
        // Adds one image after the flipper is inflated from the layout.
        viewFlipper.addView(createImageView(R.drawable.yuketing));
        viewFlipper.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Leaving and coming back restarts the tap count.
        clickNum = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                this.finish();
                break;
            case R.id.ViewFlipper1:
                clickNum++;
                // 连续点击7次切换到测试服务器
                if (clickNum == 7) {
                    enableTestServer();

                }
                break;
        }
    }

    private void enableTestServer() {
        // Switches the URL first and then raises the isTestServer flag. Both are static settings
        // in AppConfig.
        AppConfig.switchServer(AppConfig.testServerUrl);
        AppConfig.isTestServer = true;
        ToastUtil.show(this, "666,转换为测试服务器成功!!!!");
    }


    private View createImageView(int resource) {
        ImageView image = new ImageView(this);
        image.setImageResource(resource);
        return image;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch the activity receives goes to the detector, which calls onFling and the
        // other callbacks below.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A swipe must travel more than 120 pixels horizontally. Starting at x=300 and ending at
        // x=150 gives 150, which shows the next page. Ending at x=450 gives -150, which shows the
        // previous page. Shorter swipes return false, and vertical distance is ignored.
        if (e1.getX() - e2.getX() > 120) {
            this.viewFlipper
                    .setInAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.push_left_in));
            this.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.push_left_out));
            this.viewFlipper.showNext();
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            this.viewFlipper
                    .setInAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.push_right_in));
            this.viewFlipper
                    .setOutAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.push_right_out));
            this.viewFlipper.showPrevious();
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}

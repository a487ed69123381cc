/*
 * Shows three guide pages in a ViewPager, and only the finish button on the last page leaves. That
 * button routes to the main screen when a token is saved, or to login otherwise, and records that
 * the guide was seen so the splash skips it next time. The back key is swallowed, so the guide
 * cannot be left any other way.
 */
package com.dorbenex.rescue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.ui.login.LoginActivity;
import com.dorbenex.rescue.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CacheManager;
import unnamed.SharedSessionStore;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;

// 引导页面
public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    private List<View> pageViews;
    private WelcomeViewPagerAdapter adapter;
    private ViewPager viewPager;
    private static final int[] PAGE_LAYOUTS = {
            R.layout.item_activity_guide_1,
            R.layout.item_activity_guide_2,
            R.layout.item_activity_guide_3
    };
    private TextView startButton;

    @Override
    public void onClick(View view) {
        // A saved token means the user is already logged in, so the main screen opens with type
        // "0".
        if (!StringUtils.isEmpty(SharedSessionStore.getInstance().getToken())) {
            startActivity(new Intent(this, MainActivity.class).putExtra("type", "0"));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Saving the flag makes the splash route to main or login on later launches instead of
        // here.
        SharedSessionStore.getInstance().saveWelcome(true);
        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        final int flags = 0;
        StatusBarUtils.setTranslucent(this, flags);//设置全透明状态栏

        // Cached data is cleared every time the guide opens.
        CacheManager.getInstance().clear();

        viewPager = findViewById(R.id.vp_guide);

        pageViews = new ArrayList<>();
        for (int i = 0; i < PAGE_LAYOUTS.length; i++) {
            // Pages are inflated without a parent; the adapter attaches them to the pager when
            // they are shown.
            View pageView = LayoutInflater.from(this).inflate(PAGE_LAYOUTS[i], null);
            // Only the last page's finish button gets the click listener.
            if (i == PAGE_LAYOUTS.length - 1) {
                startButton = pageView.findViewById(R.id.tv_guide_finish);
                startButton.setOnClickListener(this);
            }
            pageViews.add(pageView);
        }

        adapter = new WelcomeViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 返回值表示:是否能完全处理该事件
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed and does nothing, so the guide can only be left through the
                // finish button.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Builds a two-tab authentication screen. initData loads the tab titles from a string array,
 * creates an enterprise page and a personal page, gives both to a pager adapter and binds the tab
 * strip to that pager. initView makes the status bar translucent over the divider and lets the
 * image close the screen.
 */
package com.dorbenex.rescue.ui.me.authentication;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.databinding.ActivityAuthenticationBinding;
import com.dorbenex.rescue.tab.SlideTabPagerNoCacheAdapter;
import com.dorbenex.rescue.ui.me.authentication.enterprise.EnterpriseFragment;
import com.dorbenex.rescue.ui.me.authentication.personal.PersonalFragment;

import java.util.ArrayList;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;

public class AuthenticationActivity extends BaseActivity<ActivityAuthenticationBinding, AuthenticationViewModel> {

    public SlideTabPagerNoCacheAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return 2131492911;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // Titles and fragments are handed to the adapter side by side, so keep this array's
        // entries in the same order as the two add calls below.
        this.mTitles = getResources().getStringArray(R.array.authentication_tab_titles);
        mFragments.add(EnterpriseFragment.newInstance());
        mFragments.add(PersonalFragment.newInstance());
        mAdapter = new SlideTabPagerNoCacheAdapter(getSupportFragmentManager(), mFragments, mTitles);
        binding.viewPager.setAdapter(mAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);

        // Tapping the image finishes the activity and returns to whatever opened it.
        binding.image.setOnClickListener(v -> finish());
    }
}

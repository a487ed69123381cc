/*
 * Serves a fixed list of ready-made views as ViewPager pages. Each view is added to the pager when
 * its page is created and removed when the page is destroyed. The view itself serves as the page
 * key, so page matching is a plain identity check.
 */
package com.dorbenex.rescue.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

// 引导界面ViewPager适配器
public class WelcomeViewPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public WelcomeViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    //每个条目，添加对应的子View
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0); //将每一个条目添加到容器中
        // Returning the view itself as the key is what lets isViewFromObject compare by identity.
        return pages.get(position);
    }

    //从父容器中删除条目View
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    //每个条目item，对应一个view
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page matches only its own view object.
        return view == (View) object;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        if (pages != null) {
            return pages.size();
        }
        return 0;
    }


}

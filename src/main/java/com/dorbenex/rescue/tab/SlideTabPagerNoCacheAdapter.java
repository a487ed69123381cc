/*
 * Feeds a fixed list of fragments and a matching array of titles to a ViewPager through
 * FragmentPagerAdapter.
 */
package com.dorbenex.rescue.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SlideTabPagerNoCacheAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Parallel to fragments: it needs at least as many entries as there are fragments, or
     * getPageTitle throws for the extra positions.
     */
    private String[] titles;


    public SlideTabPagerNoCacheAdapter(FragmentManager fm, List<Fragment> fragments,
                                       String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone; titles never shorten or lengthen it.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

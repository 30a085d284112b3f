/*
 * FragmentPagerAdapter that serves pages straight from the given list, in list order. The page
 * count is the list size, and page n is element n. The same list object is kept, so later changes
 * to it show once the pager is notified.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one fragment each, in the order of the list.
 */
public class ArticlePagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public ArticlePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

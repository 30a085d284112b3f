// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib): a scrolling row of title tabs bound to a ViewPager, with unread badges.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.Arrays;

public class SlidingTabLayout extends HorizontalScrollView {

    private final TabRow row;
    private ViewPager viewPager;
    private boolean snapOnTabClick;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // The tl_ attributes from XML, such as equal tab width, padding and colours, are ignored
        // here, unlike FlycoTabLayout, which reads them.
        row = new TabRow(context, false);
        row.setOnTabClick(position -> {
            if (viewPager != null && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position, !snapOnTabClick);
            }
        });
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** One title per page of the pager's adapter. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        if (viewPager != vp) {
            viewPager = vp;
            vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (viewPager == vp) {
                        // The underline jumps once the page is selected. In FlycoTabLayout it
                        // follows the swipe as the pager scrolls.
                        row.setCurrent(position);
                        scrollToCurrentTab();
                    }
                }
            });
        }
        row.setTabs(Arrays.asList(titles), null);
        row.setCurrent(vp.getCurrentItem());
    }

    /** true: a tab click switches the page without the scroll animation. */
    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    /** num > 0 shows the count on the tab, otherwise a dot. */
    public void showMsg(int position, int num) {
        // An index past the last tab is ignored here, while FlycoTabLayout moves it to the last
        // tab and shows the badge there; hideMsg below does the same.
        if (position < row.getTabCount()) {
            row.showMsg(position, num);
        }
    }

    public void hideMsg(int position) {
        if (position < row.getTabCount()) {
            row.hideMsg(position);
        }
    }

    private void scrollToCurrentTab() {
        View tab = row.getChildAt(row.getCurrent());
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}

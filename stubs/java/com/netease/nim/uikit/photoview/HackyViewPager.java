// Stand-in for the IM UIKit (com.netease.nim.uikit): a view pager that lets a touch its pages cannot take pass instead of failing.
package com.netease.nim.uikit.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // A multi-touch whose pointer left the pager.
            return false;
        }
    }
}

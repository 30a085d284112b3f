/*
 * Fills a MyBettingFragment's tab layout, view pager and top bar from the inflated source view,
 * and unbind sets those fields back to null. There are no click listeners to detach here. Because
 * target is cleared first, a second unbind call throws.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class MyBettingFragment_ViewBinding implements Unbinder {
    private MyBettingFragment target;

    @UiThread
    public MyBettingFragment_ViewBinding(MyBettingFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBettingFragment target = this.target;
        // Guards against a second unbind; the local copy lets the fields below still be cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewpager = null;
        target.topBar = null;
    }
}

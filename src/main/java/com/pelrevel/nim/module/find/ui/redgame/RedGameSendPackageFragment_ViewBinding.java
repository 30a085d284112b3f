/*
 * Binds the tab layout and view pager of RedGameSendPackageFragment and routes back-icon clicks
 * through BackClickListener2. The back icon has no field; backView holds it only so unbind can
 * remove its listener. A second unbind throws, because target is cleared on the first.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class RedGameSendPackageFragment_ViewBinding implements Unbinder {
    private RedGameSendPackageFragment target;

    private View backView;

    @UiThread
    public RedGameSendPackageFragment_ViewBinding(final RedGameSendPackageFragment target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        // The icon is looked up only for its click binding, so the description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new BackClickListener2(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        RedGameSendPackageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewpager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

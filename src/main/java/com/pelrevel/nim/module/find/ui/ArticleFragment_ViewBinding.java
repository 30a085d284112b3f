/*
 * Binds ArticleFragment's seven view fields to views found in an inflated layout and sets a click
 * listener on the retry button. The required lookups throw when an id is missing or has the wrong
 * type. unbind then clears those fields and the listener, and may run only once per binding.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class ArticleFragment_ViewBinding implements Unbinder {
    private ArticleFragment target;

    private View view7f080180;

    @UiThread
    public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        // mStatusBar is a plain View field, so it is looked up without a type cast.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
        // The retry button has no field in the fragment. It is kept only in view7f080180 so unbind
        // can detach its listener later.
        View view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        view7f080180 = view;
        view.setOnClickListener(new RetryClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleFragment target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLayoutContent = null;
        target.mLayoutEmpty = null;
        target.mLayoutError = null;
        target.mStatusBar = null;

        // Removing the listener breaks the link from the button to the listener that holds the
        // fragment, before the reference itself is released.
        view7f080180.setOnClickListener(null);
        view7f080180 = null;
    }
}

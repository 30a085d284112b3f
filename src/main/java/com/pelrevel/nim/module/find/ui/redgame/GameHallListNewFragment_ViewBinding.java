/*
 * Binds the game hall fragment's banner, tabs, pager, state layouts and toolbar views from the
 * inflated layout into its fields, and attaches click listeners to the back, retry and refresh
 * views. unbind clears every field the constructor set and detaches the three listeners. It may
 * run only once; after that target is null and a second call throws.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.library.widget.CustomViewPager;
import com.pelrevel.library.widget.aplhawidget.AlphaImageButton;
import com.pelrevel.nim.jdwl2.R;

public class GameHallListNewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeat call.
     */
    private GameHallListNewFragment target;

    private View ivBackView;
    private View btnRetryView;
    private View btnRefreshView;

    @UiThread
    public GameHallListNewFragment_ViewBinding(final GameHallListNewFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup fails with an exception naming the field when the layout lacks
        // that id or holds a view of another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", ViewGroup.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        // The back button is both a field and a click target, so it is found once as a View, cast
        // to AlphaImageButton and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AlphaImageButton.class);
        ivBackView = view;
        view.setOnClickListener(new HallBackClickListener(this, target));
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        // seize_toolbar is bound as a plain View because the fragment only changes its layout
        // params.
        target.seize_toolbar = Utils.findRequiredView(source, R.id.seize_toolbar, "field 'seize_toolbar'");
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // Retry and refresh have no field; their views are kept only so that unbind can detach
        // their listeners.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        btnRetryView = view;
        view.setOnClickListener(new RetryClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        btnRefreshView = view;
        view.setOnClickListener(new RefreshClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        GameHallListNewFragment target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.mLayoutContent = null;
        target.mLayoutEmpty = null;
        target.mLayoutError = null;
        target.tv_title = null;
        target.rl_toolbar = null;
        target.ivBack = null;
        target.appBarLayout = null;
        target.seize_toolbar = null;
        target.coordinatorLayout = null;

        // Detaching the listeners removes the views' references to listener objects that hold this
        // binding and the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}

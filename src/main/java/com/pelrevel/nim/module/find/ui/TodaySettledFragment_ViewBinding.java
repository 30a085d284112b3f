/*
 * Connects TodaySettledFragment's five annotated view fields and its retry and refresh click
 * handler to the inflated layout, and releases them in unbind. Each lookup in the constructor
 * fails at once if the id is missing or the view type differs. unbind nulls the fields, removes
 * both listeners and throws when called a second time.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class TodaySettledFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind sets it to null, and a later unbind sees that and throws.
     */
    private TodaySettledFragment target;

    /**
     * Button views held only so their listeners can be removed in unbind.
     */
    private View refreshView;
    private View retryView;

    @UiThread
    public TodaySettledFragment_ViewBinding(final TodaySettledFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw on a missing id or a mismatched type, so the layout must keep all
        // five ids with these view types.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_game_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        retryView = view;
        // Debounced, so a quick double tap on either button starts one reload, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TodaySettledFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This clears each field the constructor set; adding a bound field means adding it in both
        // places.
        target.mRefreshLayout = null;
        target.mLayoutLoading = null;
        target.mLayoutError = null;
        target.mLayoutEmpty = null;
        target.mList = null;

        retryView.setOnClickListener(null);
        retryView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}

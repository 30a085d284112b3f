/*
 * Connects the result fragment's list, stop label and refresh layout fields to views in its
 * layout, and routes back-button taps to onViewClicked. unbind clears those fields and the
 * listener again and may run only once.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class RedGameResultListFragment_ViewBinding implements Unbinder {
    private RedGameResultListFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    @UiThread
    public RedGameResultListFragment_ViewBinding(final RedGameResultListFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or has another type. The quoted text names
        // the field in that message.
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.tv_stop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tv_stop'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedGameResultListFragment target = this.target;
        // A second unbind call fails here, because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mList = null;
        target.tv_stop = null;
        target.mRefreshLayout = null;

        // Removing the listener stops the view from holding on to the old fragment.
        backView.setOnClickListener(null);
        backView = null;
    }
}

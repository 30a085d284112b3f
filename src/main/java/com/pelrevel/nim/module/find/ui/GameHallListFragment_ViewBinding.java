/*
 * Looks up the fragment's loading, error and empty panels and its list in the inflated source
 * view, then stores them in the fragment's fields. It also gives the retry and refresh buttons
 * their own click listeners, each built with this binding and the fragment. unbind reverses this:
 * it clears the fragment's fields, detaches both button listeners and drops its references. The
 * object is single-use, because unbind clears target first and a second call throws.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class GameHallListFragment_ViewBinding implements Unbinder {
    private GameHallListFragment target;

    /**
     * Kept only so unbind can remove the listeners from these same button views.
     */
    private View retryButton;
    private View refreshButton;

    @UiThread
    public GameHallListFragment_ViewBinding(GameHallListFragment target, View source) {
        this.target = target;

        View view;
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        retryButton = view;
        view.setOnClickListener(new GameHallRetryListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        refreshButton = view;
        view.setOnClickListener(new GameHallRefreshListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the views below can still be nulled on
        // the fragment.
        GameHallListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutLoading = null;
        target.mLayoutError = null;
        target.mLayoutEmpty = null;
        target.mList = null;

        retryButton.setOnClickListener(null);
        retryButton = null;
        refreshButton.setOnClickListener(null);
        refreshButton = null;
    }
}

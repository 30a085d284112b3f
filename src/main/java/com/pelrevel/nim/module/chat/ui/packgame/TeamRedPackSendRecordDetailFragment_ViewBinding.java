/*
 * Wires TeamRedPackSendRecordDetailFragment to its layout. The constructor assigns the five
 * annotated view fields from the root view and routes taps on the retry and refresh buttons to
 * onViewClicked, and unbind() reverses all of it. The two button views are kept in fields only so
 * that unbind() can detach their listeners.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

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

public class TeamRedPackSendRecordDetailFragment_ViewBinding implements Unbinder {
    private TeamRedPackSendRecordDetailFragment target;

    private View viewBtnRetry;

    private View viewBtnRefresh;

    @UiThread
    public TeamRedPackSendRecordDetailFragment_ViewBinding(final TeamRedPackSendRecordDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so a layout that
        // lacks any of these views fails here rather than later.
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.rv_send_detail = Utils.findRequiredViewAsType(source, R.id.rv_send_detail, "field 'rv_send_detail'", RecyclerView.class);
        target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'commonRefreshLayout'", CommonRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        viewBtnRetry = view;
        // DebouncingOnClickListener lets through only the first of clicks that arrive in quick
        // succession, so a double tap starts one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        viewBtnRefresh = view;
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
        TeamRedPackSendRecordDetailFragment target = this.target;
        // Calling unbind() twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutLoading = null;
        target.mLayoutError = null;
        target.mLayoutEmpty = null;
        target.rv_send_detail = null;
        target.commonRefreshLayout = null;

        // Removing the listeners stops the button views from keeping a reference to the fragment
        // after unbinding.
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
    }
}

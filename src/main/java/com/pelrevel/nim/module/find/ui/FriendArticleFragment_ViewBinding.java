/*
 * Connects FriendArticleFragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each required view by id and assigns it to the fragment, then
 * sets click listeners on the send, retry and refresh views, which all forward to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and calling it a second time throws.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class FriendArticleFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private FriendArticleFragment target;
    
    /**
     * Views that received listeners are kept so unbind can detach those listeners.
     */
    private View viewSendIv;
    private View viewBtnRetry;
    private View viewBtnRefresh;
    
    @UiThread
    public FriendArticleFragment_ViewBinding(final FriendArticleFragment target, View source) {
        
        this.target = target;
        
        // Each lookup fails with the quoted field description if the id is absent or the view has
        // a different type.
        target.mRefreshLayout =
                Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
        target.mLayoutLoading =
                Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mLayoutError =
                Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutEmpty =
                Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.editTextBodyLl =
                Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
        target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
        View view;
        // sendIv is both a bound field and a click target, so it is found once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.sendIv, "field 'sendIv' and method 'onViewClicked'");
        target.sendIv = Utils.castView(view, R.id.sendIv, "field 'sendIv'", ImageView.class);
        viewSendIv = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on send
        // normally reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                
                target.onViewClicked(view2);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        viewBtnRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                
                target.onViewClicked(view2);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        viewBtnRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                
                target.onViewClicked(view2);
            }
        });
    }
    
    @CallSuper
    @Override
    public void unbind() {
        
        FriendArticleFragment target = this.target;
        // Fails loudly instead of silently when bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mRefreshLayout = null;
        target.mLayoutLoading = null;
        target.mLayoutError = null;
        target.mLayoutEmpty = null;
        target.mList = null;
        target.editTextBodyLl = null;
        target.circleEt = null;
        target.sendIv = null;
        
        // Removing the listeners drops the views' references back to the fragment through the
        // anonymous listeners.
        viewSendIv.setOnClickListener(null);
        viewSendIv = null;
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
    }
}

/*
 * Attaches BullfightRedPackResultFragment's two bound fields and its iv_back handler to the
 * inflated layout, using the same find, assign and listen pattern as the larger binding.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

/**
 * Binds the list and refresh layout and wires iv_back. unbind() clears them and may run only once.
 */
public class BullfightRedPackResultFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run; the null check there relies on it.
     */
    private BullfightRedPackResultFragment target;
    private View viewBack;

    @UiThread
    public BullfightRedPackResultFragment_ViewBinding(BullfightRedPackResultFragment target, View source) {
        this.target = target;
        // Throws an IllegalStateException naming the field if the id is absent from source or the
        // view is not a RecyclerView.
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CommonRefreshLayout.class);
        // iv_back has no field on the target; only this binding keeps it, so its listener can be
        // removed in unbind().
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack = view;
        view.setOnClickListener(new BullfightRedPackResultBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BullfightRedPackResultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mList = null;
            target.refreshLayout = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
        }
    }
}

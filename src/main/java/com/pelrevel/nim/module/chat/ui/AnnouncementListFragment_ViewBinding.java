/*
 * Binds the list fragment's views by id from its root view into the fragment's non-private fields
 * and wires the retry button's click handling; unbind clears all of them again.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class AnnouncementListFragment_ViewBinding implements Unbinder {
    private AnnouncementListFragment mTarget;

    private View mClickView;

    @UiThread
    public AnnouncementListFragment_ViewBinding(AnnouncementListFragment target, View source) {
        mTarget = target;
        // Each lookup names the field it fills, so that a missing view or one of the wrong type
        // can be reported against that field.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'mIvEmpty'", ImageView.class);
        target.mTvTmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvTmptyTip'", TextView.class);
        View view;
        // The retry button is looked up only for its click handling, so no field of the fragment
        // keeps it.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        mClickView = view;
        // The click listener is given both this binding and the fragment.
        mClickView.setOnClickListener(new RetryClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        AnnouncementListFragment target = mTarget;
        // A second unbind throws, because mTarget was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        // Nulling every bound field, and then the button's listener, leaves no reference between
        // the fragment and the old view tree.
        target.mTopBar = null;
        target.mList = null;
        target.mLayoutError = null;
        target.mLayoutEmpty = null;
        target.mLayoutContent = null;
        target.mIvEmpty = null;
        target.mTvTmptyTip = null;
        mClickView.setOnClickListener(null);
        mClickView = null;
    }
}

/*
 * Binds the detail fragment's views by id from its root view into the fragment's non-private
 * fields and wires the edit button's click handling; unbind reverses both.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class AnnouncementDetailFragment_ViewBinding  implements Unbinder {
    private AnnouncementDetailFragment mTarget;

    private View mClickView;

    @UiThread
    public AnnouncementDetailFragment_ViewBinding(AnnouncementDetailFragment target, View source) {
        mTarget = target;
        // Each lookup names its field, and the method for the button, so that a missing or wrongly
        // typed view can be reported against that member.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
        target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
        mClickView = view;
        // The click listener is given both this binding and the fragment.
        mClickView.setOnClickListener(new EditClickListener(this, target));
        target.view_null = Utils.findRequiredView(source, R.id.view_null, "field 'view_null'");
        target.view_null_top = Utils.findRequiredView(source, R.id.view_null_top, "field 'view_null_top'");
    }

    @CallSuper
    @Override
    public void unbind() {
        AnnouncementDetailFragment target = mTarget;
        // A second unbind throws instead of silently doing nothing, because mTarget is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mTopBar = null;
        target.mList = null;
        target.mBtnEdit = null;
        target.view_null = null;
        target.view_null_top = null;
        // The listener is removed as well as the field references, so the button no longer holds
        // the fragment.
        mClickView.setOnClickListener(null);
        mClickView = null;
    }
}

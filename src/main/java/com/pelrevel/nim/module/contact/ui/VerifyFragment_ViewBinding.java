/*
 * Copies three views from the given root view into the fragment's fields when constructed, and
 * unbind clears those fields and ends the binding so it can be unbound only once.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class VerifyFragment_ViewBinding implements Unbinder {
    private VerifyFragment target;

    @UiThread
    public VerifyFragment_ViewBinding(VerifyFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so layout mismatches fail at bind time.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", MessageListView.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw rather than repeat.
        this.target = null;

        target.mTopBar = null;
        target.mList = null;
        target.mLayoutEmpty = null;
    }
}

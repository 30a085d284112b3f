/*
 * Connects TeamBullfightRedPackDetailFragment to its inflated layout. It fills the list and
 * refresh-layout fields and routes taps on the back view through a DetailBackClickListener. unbind
 * reverses all of this. Because it nulls target first, a second unbind throws.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class TeamBullfightRedPackDetailFragment_ViewBinding implements Unbinder {
    private TeamBullfightRedPackDetailFragment target;

    /**
     * Kept so unbind can remove the click listener from the back view.
     */
    private View viewBack;

    @UiThread
    public TeamBullfightRedPackDetailFragment_ViewBinding(final TeamBullfightRedPackDetailFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife's required lookups throw an IllegalStateException naming the quoted field
        // when the view is absent or has the wrong type.
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'",
            RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
            CommonRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // The listener receives both the binding and the target, so the click reaches the
        // fragment's onViewClicked.
        view.setOnClickListener( new DetailBackClickListener(this, target) );
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamBullfightRedPackDetailFragment target = this.target;
        // Guards against a double unbind, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mList = null;
        target.refreshLayout = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

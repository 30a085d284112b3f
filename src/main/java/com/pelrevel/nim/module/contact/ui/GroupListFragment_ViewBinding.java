/*
 * Copies the list, the empty-text view and the swipe layout of GroupListFragment's layout into its
 * fields, and clears them on unbind. A missing view, or one of the wrong type, makes the
 * constructor fail with a message that names the field. A second unbind throws because target has
 * already been cleared.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.NestedListView;
import com.pelrevel.nim.jdwl2.R;

public class GroupListFragment_ViewBinding implements Unbinder {
    /**
     * This stays non-null from construction until the first unbind, and its null value is how a
     * repeated unbind is detected.
     */
    private GroupListFragment target;

    @UiThread
    public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", NestedListView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.swipe_team_layout = Utils.findRequiredViewAsType(source, R.id.swipe_team_layout, "field 'swipe_team_layout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any code in the fragment that touches these views sees null.
        target.mList = null;
        target.mTvEmpty = null;
        target.swipe_team_layout = null;
    }
}

/*
 * Copies the views of FriendListFragment's layout into its fields when the view is created, and
 * clears them on unbind. The constructor looks up each id in the inflated source view and casts
 * it. A missing view, or one of the wrong type, makes it fail with a message that names the field.
 * unbind nulls the same seven fields and may be called only once.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.pelrevel.library.widget.NestedListView;
import com.pelrevel.nim.jdwl2.R;

public class FriendListFragment_ViewBinding implements Unbinder {
    /**
     * This stays non-null from construction until the first unbind. Its null value is how a second
     * unbind is detected.
     */
    private FriendListFragment target;

    @UiThread
    public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
        this.target = target;

        // The field description is passed along so that a failed lookup or cast reports which
        // field it was.
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", NestedListView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mIvBackLetter = Utils.findRequiredViewAsType(source, R.id.img_hit_letter, "field 'mIvBackLetter'", ImageView.class);
        target.mTvLitterHit = Utils.findRequiredViewAsType(source, R.id.tv_hit_letter, "field 'mTvLitterHit'", TextView.class);
        target.mLivIndex = Utils.findRequiredViewAsType(source, R.id.liv_index, "field 'mLivIndex'", LetterIndexView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any code in the fragment that touches these views sees null.
        target.mList = null;
        target.mTvEmpty = null;
        target.mIvBackLetter = null;
        target.mTvLitterHit = null;
        target.mLivIndex = null;
        target.scrollView = null;
        target.mSwipeRefreshLayout = null;
    }
}

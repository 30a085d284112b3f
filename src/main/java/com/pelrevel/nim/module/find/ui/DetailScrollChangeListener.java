/*
 * Closes the comment input bar while the post detail scrolls, hiding the keyboard as well.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

/**
 * Scrolling the post detail closes the comment input.
 */
class DetailScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    final FriendCircleDetailFragment fragment;

    DetailScrollChangeListener(FriendCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Every scroll step calls this, but the visibility check means it acts only while the bar
        // is open.
        if (fragment.editTextBodyLl.getVisibility() == View.VISIBLE) {
            // The keyboard is hidden before the bar is removed.
            fragment.hideSoftInput();
            fragment.editTextBodyLl.setVisibility(View.GONE);
        }
    }
}

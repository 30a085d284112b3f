/*
 * Pauses the Glide image requests tied to the profile fragment while the member grid is flung, and
 * resumes them on any other scroll state.
 */
package com.pelrevel.nim.module.chat.ui;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 * Pictures of the member grid load only while it is not being flung.
 */
final class GridScrollListener implements AbsListView.OnScrollListener {
    private final TeamProfileDetailFragment fragment;

    GridScrollListener(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Glide.with needs an attached fragment, so scroll events that arrive without an activity
        // are ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        // Both the idle state and touch scrolling resume requests, so images keep loading while
        // the finger drags.
        if (scrollState == SCROLL_STATE_FLING) {
            Glide.with(fragment).pauseRequests();
        } else {
            Glide.with(fragment).resumeRequests();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

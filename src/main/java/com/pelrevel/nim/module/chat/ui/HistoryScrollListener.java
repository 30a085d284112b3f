/*
 * Hides the keyboard as soon as the found-message list starts moving.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolling the found messages puts the keyboard away.
 */
final class HistoryScrollListener extends RecyclerView.OnScrollListener {
    private final SearchHistoryFragment fragment;

    HistoryScrollListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling both count, so a fling also hides it; becoming idle does nothing.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            fragment.hideKeyboard();
        }
    }
}

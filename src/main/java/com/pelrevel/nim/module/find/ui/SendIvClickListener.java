package com.pelrevel.nim.module.find.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link FriendCircleDetailFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class SendIvClickListener extends DebouncingOnClickListener {
    final FriendCircleDetailFragment target;

    SendIvClickListener(FriendCircleDetailFragment_ViewBinding binding, FriendCircleDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

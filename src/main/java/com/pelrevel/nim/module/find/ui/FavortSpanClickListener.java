package com.pelrevel.nim.module.find.ui;

import com.pelrevel.nim.widget.SpanClickListener;

/**
 * A tap on a name in the post's likes: the names are shown only, so nothing opens.
 */
class FavortSpanClickListener implements SpanClickListener {
    final FriendCircleDetailFragment fragment;

    FavortSpanClickListener(FriendCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpanClick(int position) {
    }
}

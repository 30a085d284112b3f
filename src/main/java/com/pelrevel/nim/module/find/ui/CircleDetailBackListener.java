package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * The back button of the post detail page.
 */
class CircleDetailBackListener implements View.OnClickListener {
    final FriendCircleDetailFragment fragment;

    CircleDetailBackListener(FriendCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

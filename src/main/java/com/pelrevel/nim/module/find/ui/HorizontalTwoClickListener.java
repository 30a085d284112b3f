package com.pelrevel.nim.module.find.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * A tap on the post's single picture (shown in the HorizontalTwo frame): the picture viewer opens on it.
 */
class HorizontalTwoClickListener implements View.OnClickListener {
    final FriendCircleDetailFragment fragment;

    HorizontalTwoClickListener(FriendCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChoosePicDetailFragment.show(fragment, new ArrayList<>(fragment.article.getImgs()), 0);
    }
}

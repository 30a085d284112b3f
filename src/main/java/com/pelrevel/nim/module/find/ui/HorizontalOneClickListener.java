package com.pelrevel.nim.module.find.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * A tap on the post's single picture (shown in the HorizontalOne frame): the picture viewer opens on it.
 */
class HorizontalOneClickListener implements View.OnClickListener {
    final FriendCircleDetailFragment fragment;

    HorizontalOneClickListener(FriendCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChoosePicDetailFragment.show(fragment, new ArrayList<>(fragment.article.getImgs()), 0);
    }
}

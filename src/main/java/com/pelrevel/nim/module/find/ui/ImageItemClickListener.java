package com.pelrevel.nim.module.find.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on one of the post's pictures: the picture viewer opens on it.
 */
class ImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final FriendCircleDetailFragment fragment;
    final List<String> imgs;

    ImageItemClickListener(FriendCircleDetailFragment fragment, List<String> imgs) {
        this.fragment = fragment;
        this.imgs = imgs;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChoosePicDetailFragment.show(fragment, new ArrayList<>(imgs), position);
    }
}

package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.nim.ui.PlayVideoFragment;

/**
 * A favorite was tapped. When the list was opened to pick one (type 1, from the chat), it goes back to the
 * chat as the result; otherwise text and pictures open in the detail page and videos in the player.
 */
class PicViewerListener implements BaseQuickAdapter.OnItemClickListener {
    final FavoriteListFragment fragment;

    PicViewerListener(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FavoriteInfo info = fragment.favoriteList.get(position);
        if (fragment.type == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(FavoriteListFragment.INFO_ARG, info);
            fragment.setFragmentResult(Activity.RESULT_OK, bundle);
            fragment.pop();
        } else if (info.getType() == 4) {
            fragment.start(PlayVideoFragment.newInstance(info));
        } else if (info.getType() == 0 || info.getType() == 2) {
            fragment.start(FavoriteDetailFragment.newInstance(info));
        }
    }
}

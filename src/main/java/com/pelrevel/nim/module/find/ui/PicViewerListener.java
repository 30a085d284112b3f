/*
 * Closes the picture viewer when the picture is tapped.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;

import com.netease.nim.uikit.photoview.PhotoViewAttacher;

/**
 * A tap on the picture closes the picture viewer.
 */
class PicViewerListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ChoosePicDetailFragment fragment;

    PicViewerListener(ChoosePicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Any tap position closes it; x and y are not used.
        fragment.pop();
    }
}

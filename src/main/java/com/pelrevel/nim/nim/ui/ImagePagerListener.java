package com.pelrevel.nim.nim.ui;

import android.view.View;

import com.netease.nim.uikit.photoview.PhotoViewAttacher;

/**
 * A tap on a previewed picture closes the preview.
 */
class ImagePagerListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImagePreviewFragment fragment;

    ImagePagerListener(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.pop();
    }
}

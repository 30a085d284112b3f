/*
 * Closes the photo pager when the user taps a picture. Each tap on any picture calls dismiss on
 * the PhotoPagerFragment given at construction.
 */
package com.pelrevel.nim.nim.ui;

import android.view.View;

import com.netease.nim.uikit.photoview.PhotoViewAttacher;

/**
 * A tap on a picture of PhotoPagerFragment closes it.
 */
class PhotoPagerTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final PhotoPagerFragment fragment;

    PhotoPagerTapListener(PhotoPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.dismiss();
    }
}

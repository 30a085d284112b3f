package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * "拍照 (take a photo)" in the team picture dialog: asks for the permissions it needs first.
 */
final class TakePhotoListener implements View.OnClickListener {
    private final TeamProfileDetailFragment fragment;

    TakePhotoListener(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestCameraPermission();
    }
}

package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * "从相册选择 (pick from the album)" in the team picture dialog: asks for the permissions it needs first.
 */
final class ChoosePhotoListener implements View.OnClickListener {
    private final TeamProfileDetailFragment fragment;

    ChoosePhotoListener(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestCameraAndStoragePermission();
    }
}

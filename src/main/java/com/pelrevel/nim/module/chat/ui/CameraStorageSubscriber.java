package com.pelrevel.nim.module.chat.ui;

import io.reactivex.functions.Consumer;

/**
 * The camera and storage permissions for a new team picture: granted, the album opens.
 */
final class CameraStorageSubscriber implements Consumer<Boolean> {
    private final TeamProfileDetailFragment fragment;

    CameraStorageSubscriber(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            fragment.openPhotoSelectorForCrop();
        } else {
            fragment.showToast("请在设置中打开相机和存储权限");
        }
    }
}

package com.pelrevel.nim.module.chat.ui;

import io.reactivex.functions.Consumer;

/**
 * The camera permission for a new team picture: granted, the camera opens.
 */
final class CameraPermissionSubscriber implements Consumer<Boolean> {
    private final TeamProfileDetailFragment fragment;

    CameraPermissionSubscriber(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            fragment.openCameraForAvatar();
        } else {
            fragment.showToast("请在设置中打开相机权限");
        }
    }
}

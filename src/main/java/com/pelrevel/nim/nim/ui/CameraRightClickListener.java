package com.pelrevel.nim.nim.ui;

import com.netease.nim.uikit.shot.listener.ClickListener;

/**
 * The right button of the camera view: leaves the shot screen without taking anything.
 */
class CameraRightClickListener implements ClickListener {
    final ShotActivity activity;

    CameraRightClickListener(ShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}

package com.pelrevel.nim.nim.ui;

import com.netease.nim.uikit.shot.listener.ClickListener;

/**
 * The left button of the camera view: leaves the shot screen without taking anything.
 */
class CameraLeftClickListener implements ClickListener {
    final ShotActivity activity;

    CameraLeftClickListener(ShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}

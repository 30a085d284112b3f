package com.pelrevel.nim.nim.ui;

import android.widget.Toast;

import com.netease.nim.uikit.shot.listener.ErrorListener;

/**
 * The camera cannot be used: says so and closes the shot screen without a result.
 */
class CameraErrorListener implements ErrorListener {
    final ShotActivity activity;

    CameraErrorListener(ShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        Toast.makeText(activity, "相机打开失败，请检查相机权限", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}

package com.pelrevel.nim.module.main.ui;

import android.view.View;

import com.netease.nim.uikit.SwipeBackLayout;

/**
 * Swiping the page back: the float corner shows while dragging; let go in the corner the page shrinks into the
 * floating button, anywhere else it closes.
 */
class WebSwipeBackListener implements SwipeBackLayout.SwipeBackListener {
    final NewWebViewActvity activity;

    WebSwipeBackListener(NewWebViewActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipe(float x, float y) {
        activity.mLayoutFc.setVisibility(View.VISIBLE);
        NewWebViewActvity.updateFcIcon(activity, x, y);
    }

    @Override
    public void onRelease() {
        activity.mLayoutFc.setVisibility(View.GONE);
        activity.closeWithFloat(1);
    }
}

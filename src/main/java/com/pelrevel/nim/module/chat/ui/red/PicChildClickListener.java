package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;
import android.view.animation.Animation;

/**
 * The amount field sliding out of the team red packet form: gone once the slide ends.
 */
final class PicChildClickListener implements Animation.AnimationListener {
    private final SendGroupRedPacketFragment fragment;
    private final View view;

    PicChildClickListener(SendGroupRedPacketFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

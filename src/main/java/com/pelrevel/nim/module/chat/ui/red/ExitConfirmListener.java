package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;
import android.view.animation.Animation;

/**
 * The amount field sliding into the team red packet form: shown as the slide starts.
 */
final class ExitConfirmListener implements Animation.AnimationListener {
    private final SendGroupRedPacketFragment fragment;
    private final View view;

    ExitConfirmListener(SendGroupRedPacketFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

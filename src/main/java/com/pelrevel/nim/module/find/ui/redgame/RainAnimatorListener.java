package com.pelrevel.nim.module.find.ui.redgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * A falling packet of the mine / golden-gun room has left the screen: its view goes.
 */
class RainAnimatorListener extends AnimatorListenerAdapter {
    final GameRedChatFragment fragment;
    final ImageView imageView;

    RainAnimatorListener(GameRedChatFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.mFrameLayout != null) {
            fragment.mFrameLayout.removeView(imageView);
        }
        imageView.clearAnimation();
    }
}

/*
 * Cleans up one falling packet when its animation ends: the image it holds is taken out of the
 * page's frame layout, and its animation is cleared.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * A falling packet of the bullfight room has left the screen: its view goes.
 */
class RainDropAnimatorListener extends AnimatorListenerAdapter {
    final BullfightRedPackFragment fragment;
    final ImageView imageView;

    RainDropAnimatorListener(BullfightRedPackFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The page's layout may be null; then the removal is skipped, but the animation is still
        // cleared.
        if (fragment.mFrameLayout != null) {
            fragment.mFrameLayout.removeView(imageView);
        }
        imageView.clearAnimation();
    }
}

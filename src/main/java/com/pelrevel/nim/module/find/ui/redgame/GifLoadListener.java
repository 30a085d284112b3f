/*
 * A Glide listener for a tab's game-type picture. When the loaded drawable is a GifDrawable, its
 * loop count is set to loop forever; other drawables pass through untouched.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A game type's picture on its tab: an animated one plays without end.
 */
class GifLoadListener implements RequestListener<Drawable> {
    final GameHallListNewFragment fragment;

    GifLoadListener(GameHallListNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide pass the failure on to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        if (resource instanceof GifDrawable) {
            ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
        }
        // Also false, so Glide still sets the drawable on the target; the listener only changes
        // the loop count first.
        return false;
    }
}

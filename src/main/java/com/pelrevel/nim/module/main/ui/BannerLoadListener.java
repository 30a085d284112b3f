/*
 * Glide listener for the advert banner pictures. A failed load is logged with its model and the
 * exception, and both callbacks return false so that Glide still handles the result itself.
 */
package com.pelrevel.nim.module.main.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Logs an advert picture that could not be loaded; Glide then shows the error picture.
 */
class BannerLoadListener implements RequestListener<Drawable> {
    final BannerImageLoader loader;

    BannerLoadListener(BannerImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.w("BannerImageLoader", "advert picture not loaded: " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        // Returning false lets Glide set the loaded picture on the target as usual.
        return false;
    }
}

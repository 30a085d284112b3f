/*
 * Entry point for loading pictures. Each with overload hands its argument to the GlideImageLoader
 * overload of the same parameter type and returns Glide's RequestManager as it is, so callers
 * chain load, apply and into on it.
 */
package com.pelrevel.library.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.RequestManager;

/**
 * Where pages load pictures: a Glide request tied to the page's life, e.g.
 * {@code ImageLoader.with(this).load(url).apply(new ImageRequestOptions().centerCrop()).into(view)}.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Java picks the overload by the argument's declared type, so an activity passed as a plain
     * Context arrives here.
     */
    public static RequestManager with(Context context) {
        return GlideImageLoader.with(context);
    }

    public static RequestManager with(Activity activity) {
        return GlideImageLoader.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return GlideImageLoader.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return GlideImageLoader.with(fragment);
    }

    public static RequestManager with(View view) {
        return GlideImageLoader.with(view);
    }
}

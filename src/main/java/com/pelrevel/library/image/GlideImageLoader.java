/*
 * Gives the Glide request manager for a context, activity, fragment or view. Each overload passes
 * its argument straight to the matching Glide.with overload, so requests follow that owner's
 * lifecycle. The private constructor leaves only the static calls.
 */
package com.pelrevel.library.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The Glide side of ImageLoader: Glide's request manager for the page.
 */
public class GlideImageLoader {

    private GlideImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    /**
     * Glide looks up the fragment or activity that holds the view.
     */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}

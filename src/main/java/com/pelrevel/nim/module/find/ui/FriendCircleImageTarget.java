/*
 * Receives the first image's decoded bitmap from Glide and uses only its width and height.
 * FriendCircleDetailFragment.computeImageLayout turns them into a layout code, and codes 1 to 4
 * each show one of four ImageViews and hide the other three. The same URL is then loaded a second
 * time by Glide straight into that view, cropped to the size fixed for that code. urls must hold
 * at least one String, since only element 0 is read and cast.
 */
package com.pelrevel.nim.module.find.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.pelrevel.nim.jdwl2.R;

import java.util.List;

class FriendCircleImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final FriendCircleDetailFragment fragment;
    final List urls;

    FriendCircleImageTarget(FriendCircleDetailFragment fragment, List urls) {
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override
    public void onResourceReady(@android.support.annotation.NonNull Bitmap resource, @android.support.annotation.Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        int state = this.fragment.computeImageLayout(resource.getWidth(), resource.getHeight());
        switch(state) {
            case 1:
                // Every branch sets all four visibilities, so no visibility left by an earlier
                // image survives, whichever code comes back.
                this.fragment.iv_vertical_one.setVisibility(View.VISIBLE);
                this.fragment.iv_vertical_two.setVisibility(View.GONE);
                this.fragment.iv_horizontal_one.setVisibility(View.GONE);
                this.fragment.iv_horizontal_two.setVisibility(View.GONE);
                // Code 1 asks for a 60 by 180 pixel request, tall and narrow; the placeholder
                // shows while loading and icon_circle_error shows if the load fails.
                com.bumptech.glide.Glide.with(this.fragment.context).load((String)this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().override(60, 180).centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into(this.fragment.iv_vertical_one);
                break;
            case 2:
                this.fragment.iv_vertical_one.setVisibility(View.GONE);
                this.fragment.iv_vertical_two.setVisibility(View.VISIBLE);
                this.fragment.iv_horizontal_one.setVisibility(View.GONE);
                this.fragment.iv_horizontal_two.setVisibility(View.GONE);
                // Code 2 asks for 130 by 180, wider than code 1 but still portrait.
                com.bumptech.glide.Glide.with(this.fragment.context).load((String)this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().override(130, 180).centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into(this.fragment.iv_vertical_two);
                break;
            case 3:
                this.fragment.iv_vertical_one.setVisibility(View.GONE);
                this.fragment.iv_vertical_two.setVisibility(View.GONE);
                this.fragment.iv_horizontal_one.setVisibility(View.VISIBLE);
                this.fragment.iv_horizontal_two.setVisibility(View.GONE);
                // Code 3 asks for 180 by 135, a landscape box with a 4:3 ratio.
                com.bumptech.glide.Glide.with(this.fragment.context).load((String)this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().override(180, 135).centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into(this.fragment.iv_horizontal_one);
                break;
            case 4:
                this.fragment.iv_vertical_one.setVisibility(View.GONE);
                this.fragment.iv_vertical_two.setVisibility(View.GONE);
                this.fragment.iv_horizontal_one.setVisibility(View.GONE);
                this.fragment.iv_horizontal_two.setVisibility(View.VISIBLE);
                // Code 4 asks for 290 by 90, the widest and flattest box, about 3.2:1.
                com.bumptech.glide.Glide.with(this.fragment.context).load((String)this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().override(290, 90).centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into(this.fragment.iv_horizontal_two);
                break;
            default:
                // Any other code reuses iv_vertical_two but sets no override, so Glide sizes the
                // request from that view's own dimensions.
                this.fragment.iv_vertical_one.setVisibility(View.GONE);
                this.fragment.iv_vertical_two.setVisibility(View.VISIBLE);
                this.fragment.iv_horizontal_one.setVisibility(View.GONE);
                this.fragment.iv_horizontal_two.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(this.fragment.context).load((String)this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into(this.fragment.iv_vertical_two);
        }

    }
}

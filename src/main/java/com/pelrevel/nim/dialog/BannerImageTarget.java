/*
 * Receives a downloaded banner bitmap only to measure its height, then reloads the same banner URL
 * from the list into the owning dialog's ivBanner at a computed size. The second request, with the
 * default image as placeholder and error image, is the one that actually shows on screen.
 */
package com.pelrevel.nim.dialog;

import android.graphics.Bitmap;

import com.pelrevel.nim.api.result.entity.BannerInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * 图片高度超过屏幕高度的80%时，以屏幕高度的80%作为显示高度
 */
class BannerImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final HomeBannerDialog owner;
    final float screenHeight;
    final List banners;
    final int index;

    BannerImageTarget(HomeBannerDialog owner, float screenHeight, List banners, int index) {
        this.owner = owner;
        this.screenHeight = screenHeight;
        this.banners = banners;
        this.index = index;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        int height = resource.getHeight();
        // The cap is 80% of the screen height passed in. With screenHeight 2000 the cap is 1600,
        // so a bitmap 1800 pixels tall is shown 1600 tall.
        if (height > screenHeight * 0.8) {
            // The owner's bannerHeight field is used here as the override width.
            com.bumptech.glide.Glide.with(owner.activity).load((((BannerInfo) this.banners.get(index)).getImageUrl())).apply(new com.bumptech.glide.request.RequestOptions().override(Math.round(owner.bannerHeight), (int) (screenHeight * 0.8)).placeholder(R.mipmap.ic_default_image).error(R.mipmap.ic_default_image)).into(owner.ivBanner);
        } else {
            // Below the cap, the requested height is the banner width plus the bitmap height. For
            // example, bannerHeight 660 and a bitmap 900 pixels tall give override(660, 1560).
            com.bumptech.glide.Glide.with(owner.activity).load((((BannerInfo) this.banners.get(index)).getImageUrl())).apply(new com.bumptech.glide.request.RequestOptions().override(Math.round(owner.bannerHeight), Math.round(owner.bannerHeight) + height).placeholder(R.mipmap.ic_default_image).error(R.mipmap.ic_default_image)).into(owner.ivBanner);
        }
    }
}

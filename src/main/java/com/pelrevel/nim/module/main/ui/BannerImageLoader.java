/*
 * Fills each banner slot with an image that Glide loads from the item's URL, resized to 1080 by
 * 1920. The splash background shows while loading and when the load fails, and load events go to a
 * BannerLoadListener built with this loader.
 */
package com.pelrevel.nim.module.main.ui;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import io.reactivex.annotations.Nullable;

import com.pelrevel.nim.api.result.entity.BannerInfo;
import com.pelrevel.nim.jdwl2.R;

//===============================广告栏适配器==========================================
class BannerImageLoader implements BGABanner.Adapter<ImageView, BannerInfo> {

    /**
     * Supplies the context for every Glide request this loader starts.
     */
    final AdvertisementActivity owner;

    BannerImageLoader(AdvertisementActivity owner) {
        this.owner = owner;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable BannerInfo model, int position) {
        com.bumptech.glide.Glide.with(owner.context).load(model.getImageUrl())
                .listener(new BannerLoadListener(this))
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .override(1080, 1920)
                        .placeholder(R.mipmap.bg_splash)
                        .error(R.mipmap.bg_splash)
                )
                .into(itemView);

    }
}

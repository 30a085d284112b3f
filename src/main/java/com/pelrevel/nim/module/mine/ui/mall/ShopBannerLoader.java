/*
 * Loads each banner page's image URL into its ImageView through Glide, using the context field of
 * the fragment it was built with.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.nim.jdwl2.R;

/** Fills each banner page with the image at the given square size. */
class ShopBannerLoader implements  BGABanner.Adapter<ImageView, String>{
    final ShopDetailFragment fragment;
    /**
     * Used as both width and height in override. ShopDetailFragment passes the screen width, so
     * pages are requested as screen-wide squares.
     */
    final int imageSize;
    ShopBannerLoader(ShopDetailFragment fragment,int imageSize){
        this.fragment=fragment;
        this.imageSize=imageSize;
    }
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @io.reactivex.annotations.Nullable String model, int position) {
        // fitCenter keeps the whole picture visible inside the square, and icon_mall_big is shown
        // while loading and when the load fails.
        Glide.with(fragment.context).load(model)
                .apply(new RequestOptions().fitCenter().override(imageSize,imageSize)
                .placeholder(R.mipmap.icon_mall_big).error(R.mipmap.icon_mall_big))
                .into(itemView);
    }
}

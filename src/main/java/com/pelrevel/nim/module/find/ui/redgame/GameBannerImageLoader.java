/*
 * Banner adapter that loads each banner entity's carousel image into its item view with Glide,
 * using the hall fragment's context.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.nim.api.result.entity.RedPackageGameBannerEntity;
import com.pelrevel.nim.jdwl2.R;

class GameBannerImageLoader implements BGABanner.Adapter<ImageView, RedPackageGameBannerEntity> {
    /**
     * Kept only to reach the fragment's context for Glide.
     */
    final GameHallListNewFragment hallFragment;

    GameBannerImageLoader(GameHallListNewFragment fragment) {
        hallFragment = fragment;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @io.reactivex.annotations.Nullable RedPackageGameBannerEntity model, int position) {
        // The same mall icon serves as the placeholder while loading and as the fallback when the
        // load fails.
        com.bumptech.glide.Glide.with(hallFragment.context)
                .load(model.getCarouselImage())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.icon_mall_big)
                        .error(R.mipmap.icon_mall_big)
                )
                .into(itemView);
    }
}

package com.pelrevel.nim.module.find.ui.redgame;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.nim.api.result.entity.RedPackageGameBannerEntity;
import com.pelrevel.nim.jdwl2.R;

/**
 * Banner adapter that loads each banner entity's carousel image into its item view.
 */
class GameBannerImageLoader implements BGABanner.Adapter<ImageView, RedPackageGameBannerEntity> {
    final GameHallListNewFragment hallFragment;

    GameBannerImageLoader(GameHallListNewFragment fragment) {
        hallFragment = fragment;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @g.a.b.g_2 RedPackageGameBannerEntity model, int position) {
        // Uses the hall fragment's context, so the fragment must be attached while banners are
        // filled; the same mipmap is passed to both option calls.
        e.d.a.d_2.c(hallFragment.context)
                .load(model.getCarouselImage())
                .a(new e.d.a.h.g_2().h(R.mipmap.icon_mall_big)
                        .c(R.mipmap.icon_mall_big)
                )
                .a(itemView);
    }
}

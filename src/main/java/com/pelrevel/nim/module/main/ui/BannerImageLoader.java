package com.pelrevel.nim.module.main.ui;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import io.reactivex.annotations.Nullable;

import com.pelrevel.nim.api.result.entity.BannerInfo;
import com.pelrevel.nim.jdwl2.R;

//===============================广告栏适配器==========================================
class BannerImageLoader implements BGABanner.a_2<ImageView, BannerInfo> {

    final BannerHost owner;

    BannerImageLoader(BannerHost owner) {
        this.owner = owner;
    }

    @Override
    public void a(BGABanner banner, ImageView itemView, @Nullable BannerInfo model, int position) {
        e.d.a.d_2.a(owner.context).load(model.getImageUrl())
                .b(new BannerLoadListener(this))
                .a(new e.d.a.h.g_2()
                        .a(1080, 1920)
                        .h(R.mipmap.bg_splash)
                        .c(R.mipmap.bg_splash)
                )
                .a(itemView);

    }
}

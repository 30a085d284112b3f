package com.pelrevel.nim.dialog;

import android.graphics.Bitmap;

import com.pelrevel.nim.api.result.entity.BannerInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * 图片高度超过屏幕高度的80%时，以屏幕高度的80%作为显示高度
 */
class BannerImageTarget extends e.d.a.h.a.o_2<Bitmap> {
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

    /**
     * The bitmap is used only to measure its height before the URL at index is loaded into
     * ivBanner. For example, with screenHeight 2000 the limit is 1600. A 1800 px bitmap passes
     * (round(bannerHeight), 1600); a 900 px one passes (round(bannerHeight), round(bannerHeight) +
     * 900).
     */
    @Override
    public void a(Bitmap resource, e.d.a.h.b.f_2<? super Bitmap> transition) {
        int height = resource.getHeight();
        if (height > screenHeight * 0.8) {
            e.d.a.d_2.a(owner.activity).load((((BannerInfo) this.banners.get(index)).getImageUrl())).a(new e.d.a.h.g_2().a(Math.round(owner.bannerHeight), (int) (screenHeight * 0.8)).h(R.mipmap.ic_default_image).c(R.mipmap.ic_default_image)).a(owner.ivBanner);
        } else {
            e.d.a.d_2.a(owner.activity).load((((BannerInfo) this.banners.get(index)).getImageUrl())).a(new e.d.a.h.g_2().a(Math.round(owner.bannerHeight), Math.round(owner.bannerHeight) + height).h(R.mipmap.ic_default_image).c(R.mipmap.ic_default_image)).a(owner.ivBanner);
        }
    }
}

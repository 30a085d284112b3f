/*
 * Binds each bubble banner page to its ImageView by drawing the page's local drawable resource.
 */
package com.pelrevel.nim.module.mine.ui;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.nim.api.result.entity.MsgAirBubblesBannerInfo;

/**
 * Shows a banner page's picture.
 */
class BubbleBannerAdapter implements BGABanner.Adapter<ImageView, MsgAirBubblesBannerInfo> {
    final MsgAirBubblesFragment fragment;

    BubbleBannerAdapter(MsgAirBubblesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, MsgAirBubblesBannerInfo model, int position) {
        // A null page model leaves the view as it is.
        if (model != null) {
            // CENTER_CROP fills the whole banner and crops the picture's edges rather than leaving
            // empty bands.
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setImageResource(model.getImageRes());
        }
    }
}

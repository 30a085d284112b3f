/*
 * Turns a tap on a bubble banner page into the fragment's confirm dialog for the bubble style that
 * the page points at.
 */
package com.pelrevel.nim.module.mine.ui;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.nim.api.result.entity.MsgAirBubblesBannerInfo;

/**
 * A banner page was tapped: when it shows a bubble style, that style's confirm dialog opens.
 */
class BubbleBannerClickListener implements BGABanner.Delegate<ImageView, MsgAirBubblesBannerInfo> {
    final MsgAirBubblesFragment fragment;

    BubbleBannerClickListener(MsgAirBubblesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, MsgAirBubblesBannerInfo model, int position) {
        // The index must fall inside the fragment's style list. With 3 styles, an index of -1 or 3
        // (a page with no style) does nothing.
        if (model != null && model.getBubbleIndex() >= 0 && model.getBubbleIndex() < fragment.bubbleInfos.size()) {
            fragment.showBubbleDialog(fragment.bubbleInfos.get(model.getBubbleIndex()));
        }
    }
}

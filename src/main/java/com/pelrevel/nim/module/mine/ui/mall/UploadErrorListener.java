package com.pelrevel.nim.module.mine.ui.mall;

import android.widget.ImageView;

import com.pelrevel.nim.module.find.ui.ChoosePicDetailFragment;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * A tap on a picture of the goods' banner: the pictures full screen, from the one tapped.
 */
class UploadErrorListener implements BGABanner.Delegate<ImageView, String> {
    final ShopDetailFragment fragment;
    final List<String> images;

    UploadErrorListener(ShopDetailFragment fragment, List<String> images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        fragment.start(ChoosePicDetailFragment.newInstance(new ArrayList<>(images), position));
    }
}

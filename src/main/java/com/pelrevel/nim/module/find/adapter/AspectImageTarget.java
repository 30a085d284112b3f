/*
 * Glide target that, once a bitmap has been decoded, uses its width and height to pick one of four
 * single-image slots in a list row, shows only that slot and loads the first URL of the list into
 * it at a fixed size. The adapter supplies both the layout code, through getImageLayoutType, and
 * the context for the second Glide request. The four ImageView fields are only switched between
 * visible and gone, while each load targets the view the holder returns for the matching id. urls
 * must hold at least one String element.
 */
package com.pelrevel.nim.module.find.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * Holds every reference onResourceReady needs, because Glide calls it only after the bitmap load
 * completes.
 */
class AspectImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final FriendCircleAdapter adapter;
    final ImageView verticalOneView;
    final ImageView verticalTwoView;
    final ImageView horizontalOneView;
    final ImageView horizontalTwoView;
    /**
     * Raw list: each branch casts element 0 to String, so a first element of another type throws
     * ClassCastException, and an empty list throws IndexOutOfBoundsException.
     */
    final List urls;
    final BaseViewHolder holder;

    AspectImageTarget(FriendCircleAdapter adapter, ImageView verticalOneView, ImageView verticalTwoView, ImageView horizontalOneView, ImageView horizontalTwoView, List urls, BaseViewHolder holder) {
        this.adapter = adapter;
        this.verticalOneView = verticalOneView;
        this.verticalTwoView = verticalTwoView;
        this.horizontalOneView = horizontalOneView;
        this.horizontalTwoView = horizontalTwoView;
        this.urls = urls;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
        // the layout type is chosen from the bitmap's width and height
        switch (adapter.getImageLayoutType(bitmap.getWidth(), bitmap.getHeight())) {
            // Code 1 shows only the vertical-one slot and sizes the request with override to 60 px
            // wide by 180 px high, then center-crops. For example, a 600x1800 bitmap ends up
            // scaled to 60x180.
            case 1:
                verticalOneView.setVisibility(View.VISIBLE);
                verticalTwoView.setVisibility(View.GONE);
                horizontalOneView.setVisibility(View.GONE);
                horizontalTwoView.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(adapter.mContext).load((String) this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().override(60, 180).centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into((ImageView) this.holder.getView(R.id.iv_vertical_one));
                return;
            // Code 2 differs from code 1 only in the slot and in the size, which is 130 wide by
            // 180 high.
            case 2:
                verticalOneView.setVisibility(View.GONE);
                verticalTwoView.setVisibility(View.VISIBLE);
                horizontalOneView.setVisibility(View.GONE);
                horizontalTwoView.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(adapter.mContext).load((String) this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().override(130, 180).centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into((ImageView) this.holder.getView(R.id.iv_vertical_two));
                return;
            // Code 4 is listed before code 3, but the order of cases does not matter because each
            // one returns. This case uses the horizontal-two slot at 290 by 90.
            case 4:
                verticalOneView.setVisibility(View.GONE);
                verticalTwoView.setVisibility(View.GONE);
                horizontalOneView.setVisibility(View.GONE);
                horizontalTwoView.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(adapter.mContext).load((String) this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().override(290, 90).centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into((ImageView) this.holder.getView(R.id.iv_horizontal_two));
                return;
            // Code 3 uses the horizontal-one slot at 180 wide by 135 high.
            case 3:
                verticalOneView.setVisibility(View.GONE);
                verticalTwoView.setVisibility(View.GONE);
                horizontalOneView.setVisibility(View.VISIBLE);
                horizontalTwoView.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(adapter.mContext).load((String) this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().override(180, 135).centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into((ImageView) this.holder.getView(R.id.iv_horizontal_one));
                return;
            // Any other code falls back to the vertical-two slot with no override, so Glide sizes
            // the image from the target view itself.
            default:
                verticalOneView.setVisibility(View.GONE);
                verticalTwoView.setVisibility(View.VISIBLE);
                horizontalOneView.setVisibility(View.GONE);
                horizontalTwoView.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(adapter.mContext).load((String) this.urls.get(0)).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_image).error(R.mipmap.icon_circle_error)).into((ImageView) this.holder.getView(R.id.iv_vertical_two));
        }
    }
}

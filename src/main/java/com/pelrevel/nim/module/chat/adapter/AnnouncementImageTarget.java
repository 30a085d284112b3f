/*
 * Receives a bitmap that Glide has decoded for an announcement's first image and uses its size to
 * choose which of four image views in the row shows that image. The adapter supplies two things:
 * the layout type, taken from the bitmap's width and height, and the bitmap returned by
 * cropExtremeRatio, whose size becomes the override for a second Glide request of the same first
 * URL. Each handled case hides the other three views and loads into the one that is left.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;

/**
 * Keeps the adapter, the row holder and the URL list, so the callback can still reach the row it
 * was started for when the load finishes.
 */
class AnnouncementImageTarget extends SimpleTarget<Bitmap> {
    final BaseViewHolder holder;
    /**
     * A raw list whose entries are cast to String. Only index 0 is read, and an empty list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    final List imageUrls;
    final AnnouncementAdapter adapter;

    AnnouncementImageTarget(AnnouncementAdapter adapter, BaseViewHolder holder, List imgs) {

        super();
        this.adapter=adapter;
        this.holder=holder;
        this.imageUrls=imgs;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Width and height come from the bitmap as delivered and decide the layout type. The
        // overrides below use the size of what cropExtremeRatio returns instead.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bm = adapter.cropExtremeRatio(bitmap);

        // the layout type derived from the bitmap size decides which image view shows the first image
        int layoutType = adapter.getImageLayoutType(width, height);
        switch (layoutType) {
            case -1:
                holder.setGone(R.id.iv_one,false);
                holder.setGone(R.id.iv_one_two,false);
                holder.setGone(R.id.iv_one_three,false);
                // Case -1 loads into iv_one_four, fitted with fitCenter inside the cropped size.
                Glide.with(adapter.mContext)
                        .load((String) imageUrls.get(0))
                        .apply(new RequestOptions().
                                override(bm.getWidth(), bm.getHeight())
                                .fitCenter()
                                .error(R.mipmap.ic_default_image))
                        .into(((ImageView) holder.getView(R.id.iv_one_four)));
                break;
            case 3:
                holder.setGone(R.id.iv_one_two,false);
                holder.setGone(R.id.iv_one_four,false);
                holder.setGone(R.id.iv_one_three,false);
                // Case 3 loads into iv_one at the cropped size and sets no scale type in the
                // request.
                Glide.with(adapter.mContext)
                        .load((String) imageUrls.get(0))
                        .apply(new RequestOptions().
                                override(bm.getWidth(), bm.getHeight())
                                .error(R.mipmap.ic_default_image))
                        .into(((ImageView) holder.getView(R.id.iv_one)));
                break;
            case 2:
                holder.setGone(R.id.iv_one,false);
                holder.setGone(R.id.iv_one_three,false);
                holder.setGone(R.id.iv_one_four,false);
                Glide.with(adapter.mContext)
                        .load((String) imageUrls.get(0))
                        .apply(new RequestOptions().
                                override(bm.getWidth(), bm.getHeight())
                                .fitCenter()
                                .error(R.mipmap.ic_default_image))
                        .into(((ImageView) holder.getView(R.id.iv_one_two)));
                break;
            case 1:
                holder.setGone(R.id.iv_one,false);
                holder.setGone(R.id.iv_one_two,false);
                holder.setGone(R.id.iv_one_four,false);
                // Case 1 ignores the cropped size and asks for a fixed 300 by 120 centre-cropped
                // image. It shows the default image both while loading and on error.
                Glide.with(adapter.mContext)
                        .load((String) imageUrls.get(0))
                        .apply(new RequestOptions().override(300, 120).
                                centerCrop().placeholder(R.mipmap.ic_default_image).
                                error(R.mipmap.ic_default_image))
                        .into(( (ImageView)holder.getView(R.id.iv_one_three)));

                break;
            // Any other layout type hides nothing and loads nothing, so the row's views stay as
            // they were.
            default:
                break;
        }
    }
}

package com.pelrevel.nim.module.chat.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

import e.d.a.d_2;
import e.d.a.h.a.o_2;
import e.d.a.h.b.f_2;
import e.d.a.h.g_2;

/**
 * Receives the first announcement image as a bitmap. It then shows one of four image views for it
 * and hides the other three.
 */
class AnnouncementImageTarget extends o_2<Bitmap> {
    final BaseViewHolder holder;
    /**
     * Raw list. Entries are cast to String and only index 0 is used, so it must hold at least one
     * URL.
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
    public void a(Bitmap bitmap, f_2<? super Bitmap> transition) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bm = adapter.cropExtremeRatio(bitmap);

        // the layout type derived from the bitmap size decides which image view shows the first image
        int layoutType = adapter.getImageLayoutType(width, height);
        // Every case loads the same first URL again, into the view chosen for that type.
        switch (layoutType) {
            case -1:
                holder.setGone(R.id.iv_one,false);
                holder.setGone(R.id.iv_one_two,false);
                holder.setGone(R.id.iv_one_three,false);
                d_2.c(adapter.mContext)
                        .load((String) imageUrls.get(0))
                        .a(new g_2().
                                a(bm.getWidth(), bm.getHeight())
                                .d()
                                .c(R.mipmap.ic_default_image))
                        .a(((ImageView) holder.getView(R.id.iv_one_four)));
                break;
            case 3:
                holder.setGone(R.id.iv_one_two,false);
                holder.setGone(R.id.iv_one_four,false);
                holder.setGone(R.id.iv_one_three,false);
                d_2.c(adapter.mContext)
                        .load((String) imageUrls.get(0))
                        .a(new g_2().
                                a(bm.getWidth(), bm.getHeight())
                                .c(R.mipmap.ic_default_image))
                        .a(((ImageView) holder.getView(R.id.iv_one)));
                break;
            case 2:
                holder.setGone(R.id.iv_one,false);
                holder.setGone(R.id.iv_one_three,false);
                holder.setGone(R.id.iv_one_four,false);
                d_2.c(adapter.mContext)
                        .load((String) imageUrls.get(0))
                        .a(new g_2().
                                a(bm.getWidth(), bm.getHeight())
                                .d()
                                .c(R.mipmap.ic_default_image))
                        .a(((ImageView) holder.getView(R.id.iv_one_two)));
                break;
            // This case ignores the cropped size and asks for a fixed 300 by 120.
            case 1:
                holder.setGone(R.id.iv_one,false);
                holder.setGone(R.id.iv_one_two,false);
                holder.setGone(R.id.iv_one_four,false);
                d_2.c(adapter.mContext)
                        .load((String) imageUrls.get(0))
                        .a(new g_2().a(300, 120).
                                b().h(R.mipmap.ic_default_image).
                                c(R.mipmap.ic_default_image))
                        .a(( (ImageView)holder.getView(R.id.iv_one_three)));

                break;
            // An unknown type hides nothing and loads nothing, so all four views keep their
            // earlier state.
            default:
                break;
        }
    }
}

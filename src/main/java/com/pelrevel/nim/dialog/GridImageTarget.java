package com.pelrevel.nim.dialog;

import android.graphics.Bitmap;

import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * Shows exactly one of four ImageViews, chosen from the bitmap's size, and loads only urls.get(0)
 * into it. An empty list throws IndexOutOfBoundsException.
 */
class GridImageTarget extends e.d.a.h.a.o_2<Bitmap> {
    final AnnouncementDialog owner;
    final List urls;

    GridImageTarget(AnnouncementDialog owner, List urls) {
        this.owner = owner;
        this.urls = urls;
    }

    @Override
    public void a(Bitmap resource, e.d.a.h.b.f_2<? super Bitmap> transition) {
        int width = resource.getWidth();
        int height = resource.getHeight();
        // The cropped size is passed on in cases 2, 3 and -1. Case 1 does not use it.
        Bitmap resourceCrop = owner.cropBitmap(resource);
        // 根据图片宽高选择用于显示的ImageView
        switch (owner.calcImageLayout(width, height)) {
            case 1:
                // 8 is View.GONE and 0 is View.VISIBLE.
                owner.imageOne.setVisibility(8);
                owner.imageOneTwo.setVisibility(8);
                owner.imageOneFour.setVisibility(8);
                owner.imageOneThree.setVisibility(0);
                e.d.a.d_2.c(owner.context).load(((String) this.urls.get(0))).a(new e.d.a.h.g_2().h(R.mipmap.ic_default_image).c(R.mipmap.ic_default_image)).a(owner.imageOneThree);
                return;
            case 2:
                owner.imageOne.setVisibility(8);
                owner.imageOneThree.setVisibility(8);
                owner.imageOneFour.setVisibility(8);
                owner.imageOneTwo.setVisibility(0);
                e.d.a.d_2.c(owner.context).load(((String) this.urls.get(0))).a(new e.d.a.h.g_2().a(resourceCrop.getWidth(), resourceCrop.getHeight()).d().c(R.mipmap.ic_default_image)).a(owner.imageOneTwo);
                return;
            case 3:
                owner.imageOneTwo.setVisibility(8);
                owner.imageOneThree.setVisibility(8);
                owner.imageOneFour.setVisibility(8);
                owner.imageOne.setVisibility(0);
                e.d.a.d_2.c(owner.context).load(((String) this.urls.get(0))).a(new e.d.a.h.g_2().a(resourceCrop.getWidth(), resourceCrop.getHeight()).c(R.mipmap.ic_default_image)).a(owner.imageOne);
                return;
            case -1:
                owner.imageOne.setVisibility(8);
                owner.imageOneTwo.setVisibility(8);
                owner.imageOneThree.setVisibility(8);
                owner.imageOneFour.setVisibility(0);
                e.d.a.d_2.c(owner.context).load(((String) this.urls.get(0))).a(new e.d.a.h.g_2().a(resourceCrop.getWidth(), resourceCrop.getHeight()).d().c(R.mipmap.ic_default_image)).a(owner.imageOneFour);
                return;
        }
    }
}

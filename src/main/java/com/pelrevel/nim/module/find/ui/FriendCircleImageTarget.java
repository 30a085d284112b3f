package com.pelrevel.nim.module.find.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * Lays out a post's first image. The loaded bitmap's width and height decide which one of four
 * image views shows it.
 */
class FriendCircleImageTarget extends e.d.a.h.a.o_2<Bitmap> {
    final FriendCircleDetailFragment fragment;
    final List urls;

    FriendCircleImageTarget(FriendCircleDetailFragment fragment, List urls) {
        this.fragment = fragment;
        this.urls = urls;
    }

    @Override
    public void a(@android.support.annotation.F Bitmap resource, @android.support.annotation.G e.d.a.h.b.f_2<? super Bitmap> transition) {
        // Values 1 to 4 pick a layout. Any other value takes the default branch.
        int state = this.fragment.computeImageLayout(resource.getWidth(), resource.getHeight());
        // Every branch hides three views and shows one, so a reused view never shows two images at
        // once.
        switch(state) {
            case 1:
                this.fragment.iv_vertical_one.setVisibility(View.VISIBLE);
                this.fragment.iv_vertical_two.setVisibility(View.GONE);
                this.fragment.iv_horizontal_one.setVisibility(View.GONE);
                this.fragment.iv_horizontal_two.setVisibility(View.GONE);
                // Only urls.get(0) is loaded, so urls must hold at least one entry or this throws
                // IndexOutOfBoundsException.
                e.d.a.d_2.c(this.fragment.context).load((String)this.urls.get(0)).a(new e.d.a.h.g_2().a(60, 180).b().h(R.mipmap.ic_default_image).c(R.mipmap.icon_circle_error)).a(this.fragment.iv_vertical_one);
                break;
            case 2:
                this.fragment.iv_vertical_one.setVisibility(View.GONE);
                this.fragment.iv_vertical_two.setVisibility(View.VISIBLE);
                this.fragment.iv_horizontal_one.setVisibility(View.GONE);
                this.fragment.iv_horizontal_two.setVisibility(View.GONE);
                e.d.a.d_2.c(this.fragment.context).load((String)this.urls.get(0)).a(new e.d.a.h.g_2().a(130, 180).b().h(R.mipmap.ic_default_image).c(R.mipmap.icon_circle_error)).a(this.fragment.iv_vertical_two);
                break;
            case 3:
                this.fragment.iv_vertical_one.setVisibility(View.GONE);
                this.fragment.iv_vertical_two.setVisibility(View.GONE);
                this.fragment.iv_horizontal_one.setVisibility(View.VISIBLE);
                this.fragment.iv_horizontal_two.setVisibility(View.GONE);
                e.d.a.d_2.c(this.fragment.context).load((String)this.urls.get(0)).a(new e.d.a.h.g_2().a(180, 135).b().h(R.mipmap.ic_default_image).c(R.mipmap.icon_circle_error)).a(this.fragment.iv_horizontal_one);
                break;
            case 4:
                this.fragment.iv_vertical_one.setVisibility(View.GONE);
                this.fragment.iv_vertical_two.setVisibility(View.GONE);
                this.fragment.iv_horizontal_one.setVisibility(View.GONE);
                this.fragment.iv_horizontal_two.setVisibility(View.VISIBLE);
                e.d.a.d_2.c(this.fragment.context).load((String)this.urls.get(0)).a(new e.d.a.h.g_2().a(290, 90).b().h(R.mipmap.ic_default_image).c(R.mipmap.icon_circle_error)).a(this.fragment.iv_horizontal_two);
                break;
            // The default shows iv_vertical_two as state 2 does, but builds its options without a
            // number pair.
            default:
                this.fragment.iv_vertical_one.setVisibility(View.GONE);
                this.fragment.iv_vertical_two.setVisibility(View.VISIBLE);
                this.fragment.iv_horizontal_one.setVisibility(View.GONE);
                this.fragment.iv_horizontal_two.setVisibility(View.GONE);
                e.d.a.d_2.c(this.fragment.context).load((String)this.urls.get(0)).a(new e.d.a.h.g_2().b().h(R.mipmap.ic_default_image).c(R.mipmap.icon_circle_error)).a(this.fragment.iv_vertical_two);
        }

    }
}

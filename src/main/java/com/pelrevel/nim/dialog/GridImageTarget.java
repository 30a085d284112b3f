/*
 * Takes a downloaded announcement bitmap and picks which of four image views in the owning dialog
 * should show it, using the layout code the dialog computes from the bitmap's width and height.
 * The chosen view is made visible, the other three are hidden, and the first URL in the list is
 * loaded again into that view. In three of the four cases that load is sized to the dialog's
 * cropped copy of the bitmap.
 */
package com.pelrevel.nim.dialog;

import android.graphics.Bitmap;

import com.pelrevel.nim.jdwl2.R;

import java.util.List;

class GridImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final AnnouncementDialog owner;
    final List urls;

    GridImageTarget(AnnouncementDialog owner, List urls) {
        this.owner = owner;
        this.urls = urls;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        int width = resource.getWidth();
        int height = resource.getHeight();
        // The crop is computed before the switch. Its width and height become the override size in
        // cases 2, 3 and -1, while case 1 does not use it.
        Bitmap resourceCrop = owner.cropBitmap(resource);
        // 根据图片宽高选择用于显示的ImageView
        switch (owner.calcImageLayout(width, height)) {
            case 1:
                // The values 8 and 0 are View.GONE and View.VISIBLE.
                owner.imageOne.setVisibility(8);
                owner.imageOneTwo.setVisibility(8);
                owner.imageOneFour.setVisibility(8);
                owner.imageOneThree.setVisibility(0);
                // Case 1 loads at the view's own size and sets a placeholder. The other cases set
                // only an error image.
                com.bumptech.glide.Glide.with(owner.context).load(((String) this.urls.get(0))).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_default_image).error(R.mipmap.ic_default_image)).into(owner.imageOneThree);
                return;
            case 2:
                owner.imageOne.setVisibility(8);
                owner.imageOneThree.setVisibility(8);
                owner.imageOneFour.setVisibility(8);
                owner.imageOneTwo.setVisibility(0);
                com.bumptech.glide.Glide.with(owner.context).load(((String) this.urls.get(0))).apply(new com.bumptech.glide.request.RequestOptions().override(resourceCrop.getWidth(), resourceCrop.getHeight()).fitCenter().error(R.mipmap.ic_default_image)).into(owner.imageOneTwo);
                return;
            case 3:
                owner.imageOneTwo.setVisibility(8);
                owner.imageOneThree.setVisibility(8);
                owner.imageOneFour.setVisibility(8);
                owner.imageOne.setVisibility(0);
                com.bumptech.glide.Glide.with(owner.context).load(((String) this.urls.get(0))).apply(new com.bumptech.glide.request.RequestOptions().override(resourceCrop.getWidth(), resourceCrop.getHeight()).error(R.mipmap.ic_default_image)).into(owner.imageOne);
                return;
            // Any code other than 1, 2, 3 or -1 matches no case, so all four views keep their
            // previous visibility and nothing is loaded.
            case -1:
                owner.imageOne.setVisibility(8);
                owner.imageOneTwo.setVisibility(8);
                owner.imageOneThree.setVisibility(8);
                owner.imageOneFour.setVisibility(0);
                com.bumptech.glide.Glide.with(owner.context).load(((String) this.urls.get(0))).apply(new com.bumptech.glide.request.RequestOptions().override(resourceCrop.getWidth(), resourceCrop.getHeight()).fitCenter().error(R.mipmap.ic_default_image)).into(owner.imageOneFour);
                return;
        }
    }
}

/*
 * Shows a list of image strings, one cell each in item_image_friend_square, by loading each string
 * into iv_pic with Glide and center-cropping it.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_image_friend_square, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A placeholder shows while the load runs. A different drawable replaces it when the load
        // fails.
        Glide.with(mContext)
                .load(item)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_image)
                        .error(R.mipmap.icon_circle_error))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}

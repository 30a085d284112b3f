/*
 * Binds a list of image URL strings to rows of the contact-select layout, loading each string into
 * the row's rounded portrait with Glide and falling back to the default portrait.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class CustomerSelectInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CustomerSelectInfoAdapter(@Nullable List<String> data) {
        super(R.layout.item_contact_select_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView ivPortrait = helper.getView(R.id.iv_portrait);
        // A null entry is passed to Glide as an empty string, and the default portrait is set as
        // both placeholder and error image.
        com.bumptech.glide.Glide.with(mContext).load(item == null ? "" : item)
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(ivPortrait);
    }
}

/*
 * Shows each subscription entry as a name and icon row, reusing the search-contact layout, with
 * the description view switched visible on every row.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.api.result.entity.CustomerAndSubscribleEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class SubscribleAdapter extends BaseQuickAdapter<CustomerAndSubscribleEntity.SubNumsBean, BaseViewHolder> {
    public SubscribleAdapter(@Nullable List<CustomerAndSubscribleEntity.SubNumsBean> data) {
        // The layout is shared with search results. Views that layout hides by default have to be
        // shown explicitly here.
        super(R.layout.item_search_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerAndSubscribleEntity.SubNumsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RoundedImageView ivPortrait = helper.getView(R.id.iv_portrait);
        // The icon URL goes straight to Glide. The default portrait covers loading and failure.
        com.bumptech.glide.Glide.with(mContext).load(item.getIcon())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(ivPortrait);
        // Set on every bind, so a recycled row never keeps a hidden state. Nothing here sets
        // tv_des's text; it shows what the layout defines.
        helper.getView(R.id.tv_des).setVisibility(View.VISIBLE);
    }
}

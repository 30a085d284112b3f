package com.pelrevel.nim.module.contact.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.SubNumInfo;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SubscriptionAdapter extends BaseQuickAdapter<SubNumInfo, BaseViewHolder> {

    /**
     * Passes the item layout and the possibly null data list to BaseQuickAdapter.
     */
    public SubscriptionAdapter(@Nullable List<SubNumInfo> data) {
        super(R.layout.item_subscription_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubNumInfo item) {
        // centerCrop fills the icon view, and the default portrait shows while loading and on
        // failure.
        Glide.with(mContext).load(item.getIcon())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait)
                )
                .into((ImageView) helper.getView(R.id.iv_icon));
        // Shows the account name as the row title.
        helper.setText(R.id.tv_title, item.getName());

    }
}

/*
 * Binds customer rows using the search-contact layout: the user name, a center-cropped avatar that
 * shows the default portrait while loading or on failure, and a description line built as "账号:"
 * followed by the user id.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.api.result.entity.CustomerAndSubscribleEntity;
import com.pelrevel.nim.jdwl2.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerAndSubscribleEntity.CustomerListBean, BaseViewHolder> {


    public CustomerAdapter(@Nullable List<CustomerAndSubscribleEntity.CustomerListBean> data) {
        super(R.layout.item_search_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerAndSubscribleEntity.CustomerListBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        Glide.with(mContext).load(item.getUserPic()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into((RoundedImageView)helper.getView(R.id.iv_portrait));
        helper.setText(R.id.tv_des,  "账号:" + item.getUserId());
    }
}

package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.G;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.api.result.entity.CustomerAndSubscribleEntity;
import com.pelrevel.nim.jdwl2.R;
import e.d.a.d_2;
import e.d.a.h.g_2;

import java.util.List;

/**
 * Rows reuse the search-contact layout.
 */
public class CustomerAdapter extends BaseQuickAdapter<CustomerAndSubscribleEntity.CustomerListBean, BaseViewHolder> {


    public CustomerAdapter(@G List<CustomerAndSubscribleEntity.CustomerListBean> data) {
        super(R.layout.item_search_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerAndSubscribleEntity.CustomerListBean item) {
        helper.setText(R.id.tv_name, item.getUserName());
        d_2.c(mContext).load(item.getUserPic()).a(new g_2().b().h(R.mipmap.ic_default_portrait).c(R.mipmap.ic_default_portrait)).a((RoundedImageView)helper.getView(R.id.iv_portrait));
        // The id follows the "账号:" label; a null id appears as "null" through string
        // concatenation.
        helper.setText(R.id.tv_des,  "账号:" + item.getUserId());
    }
}

package com.pelrevel.nim.module.contact.adapter;

import android.support.annotation.G;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.SubNumInfo;
import com.pelrevel.nim.jdwl2.R;

import e.d.a.d_2;
import e.d.a.h.g_2;

import java.util.List;

/**
 * Subscription rows with an icon and a name. Both are set on every bind, so recycled rows keep
 * nothing from earlier items.
 */
public class SubscriptionAdapter extends BaseQuickAdapter<SubNumInfo, BaseViewHolder> {

    public SubscriptionAdapter(@G List<SubNumInfo> data) {
        super(R.layout.item_subscription_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubNumInfo item) {
        d_2.c(mContext).load(item.getIcon())
                .a(new g_2()
                        .b()
                        .h(R.mipmap.ic_default_portrait)
                        .c(R.mipmap.ic_default_portrait)
                )
                .a((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, item.getName());

    }
}

package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.G;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * Shows one portrait per entry; each list element is the image source string for that portrait.
 */
public class CustomerSelectInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CustomerSelectInfoAdapter(@G List<String> data) {
        super(R.layout.item_contact_select_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView ivPortrait = helper.getView(R.id.iv_portrait);
        // A null entry is passed on as an empty string, never as null.
        e.d.a.d_2.c(mContext).load(item == null ? "" : item)
                .a(new e.d.a.h.g_2().b().h(R.mipmap.ic_default_portrait).c(R.mipmap.ic_default_portrait)).a(ivPortrait);
    }
}

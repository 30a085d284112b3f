package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.G;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.DynamicEntity;
import com.pelrevel.nim.jdwl2.R;

import e.d.a.d_2;
import e.d.a.h.g_2;

import java.util.List;

/**
 * Reuses the item_mine_info row layout, always showing the divider.
 */
public class DynamicAdapter extends BaseQuickAdapter<DynamicEntity, BaseViewHolder> {

    public DynamicAdapter(@G List<DynamicEntity> data) {
        super(R.layout.item_mine_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicEntity info) {
        // The 40 is in pixels, so the indent's physical size varies with screen density.
        helper.getView(R.id.ll_content).setPadding(40,0,0,0);
        helper.setText(R.id.tv_title, info.getItemName());

        d_2.c(mContext)
                .load(info.getIconRes())
                .a(new g_2()
                        .b()
                        .h(R.mipmap.ic_default_image)
                        .c(R.mipmap.icon_circle_error))
                .a((ImageView) helper.getView(R.id.iv_icon));
        helper.getView(R.id.line).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_detail, info.getDetails());
    }
}

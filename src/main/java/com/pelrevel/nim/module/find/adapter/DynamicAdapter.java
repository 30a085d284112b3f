/*
 * Binds a simple list of entries into the item_mine_info layout. Each entry shows a title, an icon
 * loaded with Glide, a detail text and a visible divider line.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.DynamicEntity;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicEntity, BaseViewHolder> {

    public DynamicAdapter(@Nullable List<DynamicEntity> data) {
        super(R.layout.item_mine_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicEntity info) {
        // The 40-pixel left padding (raw pixels, not dp) is applied on every bind, so it replaces
        // any padding from the layout file.
        helper.getView(R.id.ll_content).setPadding(40,0,0,0);
        helper.setText(R.id.tv_title, info.getItemName());

        // The error image differs from the placeholder, so a failed icon load looks different from
        // one that is still loading.
        Glide.with(mContext)
                .load(info.getIconRes())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_image)
                        .error(R.mipmap.icon_circle_error))
                .into((ImageView) helper.getView(R.id.iv_icon));
        // The divider is always forced visible, whatever the shared layout sets.
        helper.getView(R.id.line).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_detail, info.getDetails());
    }
}

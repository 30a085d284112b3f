/*
 * Lists dynamic entries. Each item_mine_info row gets a title, an icon loaded with Glide, a
 * visible divider line and a detail text.
 */
package com.pelrevel.nim.module.find.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.DynamicEntity;
import com.pelrevel.nim.jdwl2.R;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class OtherDynamicAdapter extends BaseQuickAdapter<DynamicEntity, BaseViewHolder> {

    public OtherDynamicAdapter(@Nullable List<DynamicEntity> date) {
        super(R.layout.item_mine_info, date);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicEntity item) {
        holder.setText(R.id.tv_title, item.getItemName());
        // getIconRes() goes straight to Glide.load, which accepts several model types. The
        // placeholder shows while loading and the error drawable shows on failure.
        Glide.with(mContext)
                .load(item.getIconRes())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_image)
                        .error(R.mipmap.icon_circle_error))
                .into((ImageView) holder.getView(R.id.iv_icon));
        // Set explicitly on every bind, so a recycled row always shows the divider whatever state
        // it had before.
        holder.getView(R.id.line).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_detail, item.getDetails());
    }
}

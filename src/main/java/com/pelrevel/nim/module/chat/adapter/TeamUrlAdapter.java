/*
 * Shows team customer URL entries as a name with a centre-cropped picture. A tap on a row is
 * passed to itemClickListener as that row's position, and the caller looks up the item from there.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamUrlEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TeamUrlAdapter extends BaseQuickAdapter<TeamUrlEntity, BaseViewHolder> {
    ItemClickListener itemClickListener;

    public TeamUrlAdapter(@Nullable List<TeamUrlEntity> data) {
        super(R.layout.item_team_customer_url, data);

    }

    public void setOnUrlClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamUrlEntity item) {
        helper.setText(R.id.tv_customer,item.getName());
        ImageView view = (ImageView)helper.getView(R.id.iv_customer);
        // The default portrait is shown both while the picture loads and when loading fails.
        Glide.with(mContext)
                .load(item.getPicUrl())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into(view);
        // The position is read at tap time, so it stays correct after rows move. A tap before any
        // listener is set is ignored.
        helper.getView(R.id.ll_one).setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });

    }

    public interface ItemClickListener {
        void onItemClick(int position);

    }
}

package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.G;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamUrlListEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

import e.d.a.d_2;
import e.d.a.h.g_2;

/**
 * Plain list of URL entries, name plus picture, that reports taps by position only.
 */
public class TeamUrlAdapter extends BaseQuickAdapter<TeamUrlListEntity, BaseViewHolder> {
    ItemClickListener itemClickListener;

    public TeamUrlAdapter(@G List<TeamUrlListEntity> data) {
        super(R.layout.item_team_customer_url, data);

    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamUrlListEntity item) {
        helper.setText(R.id.tv_customer,item.getName());
        ImageView view = (ImageView)helper.getView(R.id.iv_customer);
        d_2.c(mContext)
                .load(item.getPicUrl())
                .a(new g_2().b()
                        .h(R.mipmap.ic_default_portrait)
                        .c(R.mipmap.ic_default_portrait))
                .a(view);
        // The position is read when tapped, so it stays right after rows move. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        helper.getView(R.id.ll_one).setOnClickListener(v -> {
            // Taps are ignored until a listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });

    }

    public interface ItemClickListener {
        void onItemClick(int position);

    }
}

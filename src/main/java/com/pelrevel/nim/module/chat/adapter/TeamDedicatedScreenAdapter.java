/*
 * Shows white-board permission entries (user name, user id, avatar) in the dedicated-customer
 * layout with the switch hidden. A delete button reports the row's current position to a
 * ScreenListener.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.api.result.entity.TeamWhiteBoardPowerListEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 *
 * 专属白板列表adapter
 */
public class TeamDedicatedScreenAdapter extends BaseQuickAdapter<TeamWhiteBoardPowerListEntity, BaseViewHolder> {
    ScreenListener listener;

    public TeamDedicatedScreenAdapter(@Nullable List<TeamWhiteBoardPowerListEntity> data) {
        // Reuses the dedicated-customer row layout. That is why the switch from that layout is
        // hidden below.
        super(R.layout.item_team_dedicated_customer, data);
    }

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamWhiteBoardPowerListEntity item) {
        UISwitchButton switchButton = holder.getView(R.id.switch_top);
        // Hidden on every bind because the shared layout contains a switch this list does not use.
        switchButton.setVisibility(View.GONE);
        // Hides the divider on the last row only. setGone with false means GONE.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setGone(R.id.viewline, false);
        } else {
            holder.setGone(R.id.viewline, true);
        }
        holder.setText(R.id.tv_name_dedicated, item.getUserName() + "");
        // Appending an empty string turns the id into text. A null id would display as "null".
        holder.setText(R.id.tv_id_dedicated, item.getUserId() + "");
        ImageView avatar = holder.getView(R.id.iv_pic);
        com.bumptech.glide.Glide.with(mContext).load(item.getUserPic())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(avatar);

        // Reports the holder's current position, not the bound item, so the listener must look the
        // item up. Nothing happens if no listener is set.
        holder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Receives the adapter position of the row whose delete button was tapped.
     */
    public interface ScreenListener {
        public void onDelete(int position);
    }
}

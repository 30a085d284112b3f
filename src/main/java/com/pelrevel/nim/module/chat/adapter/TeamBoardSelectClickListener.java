/*
 * Handles a tap on one whiteboard-permission row. When the adapter has a listener, it sets the
 * row's icon, the adapter's position-keyed checkedStates map, the adapter's selectedIds and the
 * entity's own select flag, then passes the row position and user id to the listener. The branch
 * taken depends on whether selectedIds already holds the entity's user id.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamWhiteBoardPowerListEntity;
import com.pelrevel.nim.jdwl2.R;

class TeamBoardSelectClickListener implements View.OnClickListener {
    final TeamBoardSelectAdapter adapter;
    final BaseViewHolder holder;
    final TeamWhiteBoardPowerListEntity entity;
    final ImageView view;

    TeamBoardSelectClickListener(TeamBoardSelectAdapter adapter, TeamWhiteBoardPowerListEntity item, ImageView view1, BaseViewHolder helper) {
        this.adapter=adapter;
        this.entity=item;
        this.view=view1;
        this.holder=helper;
    }


    @Override
    public void onClick(View v) {
        // Without a listener, the tap has no effect at all.
        if (adapter.listener != null) {
            if (adapter.selectedIds != null && adapter.selectedIds.contains(entity.getUserId())) {
                view.setImageResource(R.mipmap.icon_customer_no_choosee);
                adapter.checkedStates.put(holder.getAdapterPosition(), false);
                adapter.selectedIds.add(entity.getUserId());
                // The flag is written on the entity as well as in the adapter's map, so the row's
                // state travels with the data item.
                entity.setSelect(false);
            } else {
                adapter.checkedStates.put(holder.getAdapterPosition(), true);
                view.setImageResource(R.mipmap.icon_customer_choose);
                adapter.selectedIds.remove(entity.getUserId());
                entity.setSelect(true);
            }
            // The listener is called after every state change, with the position as it stands at
            // tap time.
            adapter.listener.onItemAction(holder.getAdapterPosition(), entity.getUserId());
        }
    }
}

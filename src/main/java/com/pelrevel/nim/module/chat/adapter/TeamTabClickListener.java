/*
 * Handles a tap on a tab row's choose icon in TeamTabAvilivableAdapter. When a selectListener is
 * set, it changes the icon, the adapter's position-keyed checkedMap, its selectedIds and the
 * entity's select flag, then reports the row position and tab id. The branch depends on whether
 * selectedIds already contains the id.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamTabAviliableEntity;
import com.pelrevel.nim.jdwl2.R;

class TeamTabClickListener implements View.OnClickListener {
    final BaseViewHolder holder;
    final TeamTabAviliableEntity entity;
    final TeamTabAvilivableAdapter adapter;
    final ImageView view;

    TeamTabClickListener(TeamTabAvilivableAdapter adapter, TeamTabAviliableEntity item, ImageView view1, BaseViewHolder helper) {
        this.adapter=adapter;
        this.entity=item;
        this.view=view1;
        this.holder=helper;
    }


    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // With no selectListener, the tap leaves every state and the icon unchanged.
        if (adapter.selectListener != null) {

            if (adapter.selectedIds != null && adapter.selectedIds.contains(entity.getId())) {
                view.setImageResource(R.mipmap.icon_customer_no_choosee);
                // The map is keyed by the holder's adapter position at tap time, not the position
                // it had when bound.
                adapter.checkedMap.put(holder.getAdapterPosition(), false);
                adapter.selectedIds.add(entity.getId());
                entity.setSelect(false);
            } else {
                adapter.checkedMap.put(holder.getAdapterPosition(), true);
                view.setImageResource(R.mipmap.icon_customer_choose);
                adapter.selectedIds.remove(entity.getId());
                entity.setSelect(true);
            }
            // The listener hears of the tap only after the icon and all state have been updated.
            adapter.selectListener.onItemSelected(holder.getAdapterPosition(), entity.getId());
        }
    }
}

/*
 * Handles a tap on one customer row's choose icon. When the adapter has a listener, it updates the
 * icon, the adapter's position-keyed checked map, its hasSelection flag and its selectedIds set,
 * then reports the row position and customer id to the listener. All of this state belongs to
 * CustomerSelectChooseAdapter and is written directly through its fields.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamCustomerListEntity;
import com.pelrevel.nim.jdwl2.R;

class CustomerSelectClickListener implements View.OnClickListener {
    final BaseViewHolder holder;
    final TeamCustomerListEntity entity;
    final CustomerSelectChooseAdapter adapter;
    final ImageView view;

    CustomerSelectClickListener(CustomerSelectChooseAdapter adapter, TeamCustomerListEntity item, ImageView view1, BaseViewHolder helper) {
        this.adapter=adapter;
        this.entity=item;
        this.view=view1;
        this.holder=helper;
    }


    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // With no listener set, a tap changes nothing, not even the icon.
        if (adapter.listener != null) {

            // A null checked map skips every state and icon change, but the listener is still
            // called.
            if (adapter.checkedMap != null) {
                if (adapter.selectedIds != null && adapter.selectedIds.contains(entity.getId())) {
                    view.setImageResource(R.mipmap.icon_customer_no_choosee);
                    adapter.hasSelection=false;
                    // The position is read from the holder at tap time, so it reflects the row's
                    // current place even if earlier rows moved after binding.
                    adapter.checkedMap.put(holder.getAdapterPosition(), false);
                    adapter.selectedIds.add(entity.getId());
                } else {
                    adapter.checkedMap.put(holder.getAdapterPosition(), true);
                    adapter.hasSelection=true;
                    view.setImageResource(R.mipmap.icon_customer_choose);
                    adapter.selectedIds.remove(entity.getId());
                }
            }

            adapter.listener.onSelect(holder.getAdapterPosition(), entity.getId());
        }
    }
}

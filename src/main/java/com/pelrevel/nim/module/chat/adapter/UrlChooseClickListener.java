/*
 * Handles a tap on a row's choose icon in TeamUrlSelectChooseAdapter. It writes straight into that
 * adapter's shared checkedMap, anyChecked flag and selectedIds and swaps the icon image. It then
 * passes the row position and entity id to the adapter's checkListener.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamUrlListEntity;
import com.pelrevel.nim.jdwl2.R;

 class UrlChooseClickListener implements View.OnClickListener {
    final TeamUrlListEntity entity;
    final ImageView imageView;
    final BaseViewHolder holder;
    final TeamUrlSelectChooseAdapter adapter;

    UrlChooseClickListener(TeamUrlSelectChooseAdapter adapter, TeamUrlListEntity entity, ImageView imageView, BaseViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no checkListener is set; when checkedMap is null, the state is left
        // as is but the listener is still called.
        if(adapter.checkListener != null) {
            if(adapter.checkedMap != null) {
                if(adapter.selectedIds != null && adapter.selectedIds.contains(entity.getId())){
                    imageView.setImageResource(R.mipmap.icon_customer_no_choosee);
                    adapter.anyChecked = false;
                    // Positions are read at click time, so they follow any moves since binding,
                    // and anyChecked reflects only the latest tap.
                    adapter.checkedMap.put(holder.getAdapterPosition(), false);
                    adapter.selectedIds.add(entity.getId());
                }else {
                    adapter.checkedMap.put(holder.getAdapterPosition(), true);
                    adapter.anyChecked = true;
                    imageView.setImageResource(R.mipmap.icon_customer_choose);
                    adapter.selectedIds.remove(entity.getId());
                }
            }
            adapter.checkListener.onItemChecked(holder.getAdapterPosition(), entity.getId());
        }
    }
}

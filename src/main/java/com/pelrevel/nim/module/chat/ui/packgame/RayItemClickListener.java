package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.RedPackGameRayEntity;
import com.pelrevel.nim.module.find.adapter.RedPackGameRayAdapter;

import java.util.List;

/**
 * A mine number of the multi-mine form tapped: the page toggles it, then the picker counts it as picked or not.
 */
abstract class RayItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RedPackGameRayAdapter rayAdapter = (RedPackGameRayAdapter) adapter;
        RedPackGameRayEntity item = rayAdapter.getItem(position);
        onItemClick(item, position);
        if (item.isSelected()) {
            rayAdapter.selectItem(position);
        } else {
            rayAdapter.unselectItem(position);
        }
    }

    abstract void onItemClick(RedPackGameRayEntity item, int position);

    /** The numbers were laid out anew (another pack count): none is picked. */
    static void resetList(RedPackGameRayAdapter rayAdapter, List<RedPackGameRayEntity> picked) {
        rayAdapter.getSelectedRayIds().clear();
        picked.clear();
        rayAdapter.notifyDataSetChanged();
    }
}

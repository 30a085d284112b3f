package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.RedPackGameRayEntity;

/**
 * A tap on a mine digit of a multi-mine packet picks it, or drops it when it was picked.
 */
class RayClickListener implements BaseQuickAdapter.OnItemClickListener {
    final RedGameSendDoreFragment fragment;

    RayClickListener(RedGameSendDoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RedPackGameRayEntity ray = fragment.rayList.get(position);
        if (fragment.rayAdapter.isRaySelected(position)) {
            fragment.rayAdapter.unselectItem(position);
            fragment.selectedRays.remove(ray);
        } else {
            fragment.rayAdapter.selectItem(position);
            fragment.selectedRays.add(ray);
        }
    }
}

package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;

/**
 * A pack count of a multi-mine packet was chosen: its mine counts apply, and the digits start again (with "不" when
 * one of its counts pays on a miss).
 */
class PackCountClickListener implements BaseQuickAdapter.OnItemClickListener {
    final RedGameSendDoreFragment fragment;

    PackCountClickListener(RedGameSendDoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GameRedPackageConfigEntity.PackManyListBean pack = fragment.packManyList.get(position);
        fragment.packCountAdapter.selectItem(position);
        fragment.packCount = pack.getSendThunderPackNum();
        fragment.thunderList = pack.getThenderList();
        boolean hasMissRate = false;
        if (fragment.thunderList != null) {
            for (GameRedPackageConfigEntity.PackManyListBean.ThenderListBeanX thunder : fragment.thunderList) {
                if (thunder.getRateType() == 1) {
                    hasMissRate = true;
                    break;
                }
            }
        }
        fragment.rayAdapter.getSelectedRayIds().clear();
        fragment.selectedRays.clear();
        fragment.loadRayList(hasMissRate ? 1 : 0);
        fragment.rayAdapter.notifyDataSetChanged();
    }
}

package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;
import com.pelrevel.nim.module.chat.adapter.packgame.TeamRedPackDoreGamePackCountAdapter;

import java.util.List;

/**
 * A pack count of the multi-mine form tapped: the page gets the mine counts it allows, then the tapped one is
 * highlighted.
 */
abstract class ManyPackCountClickListener implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamRedPackDoreGamePackCountAdapter countAdapter = (TeamRedPackDoreGamePackCountAdapter) adapter;
        onItemClick(countAdapter.getItem(position).getThenderList(), position);
        countAdapter.selectPosition(position);
    }

    abstract void onItemClick(List<TeamRedpackGameEntity.PackManyListBean.ThenderListBeanX> item, int position);
}

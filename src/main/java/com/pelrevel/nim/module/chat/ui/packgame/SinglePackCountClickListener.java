package com.pelrevel.nim.module.chat.ui.packgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;
import com.pelrevel.nim.module.chat.adapter.packgame.TeamRedPackGamePackCountAdapter;

/**
 * A pack count of the single-mine form tapped: the page handles the count, then the tapped one is highlighted.
 */
abstract class SinglePackCountClickListener implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamRedPackGamePackCountAdapter countAdapter = (TeamRedPackGamePackCountAdapter) adapter;
        onItemClick(countAdapter.getItem(position), position);
        countAdapter.selectPosition(position);
    }

    abstract void onItemClick(TeamRedpackGameEntity.PackSingleListBean item, int position);
}

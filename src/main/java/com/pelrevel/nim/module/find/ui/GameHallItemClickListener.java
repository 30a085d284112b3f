/*
 * Opens the betting page for the lottery game that was tapped.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.GameHallEntity;

/**
 * A tap on a lottery game opens its betting page.
 */
class GameHallItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GameHallListFragment fragment;

    GameHallItemClickListener(GameHallListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the fragment's gameHalls list, so that list must hold the same
        // items, in the same order, as the adapter.
        GameHallEntity game = fragment.gameHalls.get(position);
        // The game's type, name and description are passed on to the betting page.
        EntertainmentTwoGameFragment.open(fragment, game.getGameType(), game.getGameName(), game.getGameDesc());
    }
}

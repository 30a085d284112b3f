package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a room: once the server lets the user in, the room opens.
 */
class GameListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GameListFragment fragment;

    GameListItemClickListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.redPackageGame = fragment.games.get(position);
        if (fragment.mPresenter != null) {
            fragment.mPresenter.enterGame(fragment.redPackageGame.getId());
        }
    }
}

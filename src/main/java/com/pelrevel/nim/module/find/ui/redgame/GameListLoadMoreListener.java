package com.pelrevel.nim.module.find.ui.redgame;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Load more of the rooms: they come in one page, so the list is loaded again.
 */
class GameListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final GameListFragment fragment;

    GameListLoadMoreListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.loadGames(fragment.typeId);
    }
}

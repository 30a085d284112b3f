package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * The delete confirmation of a favorite: the favorite is deleted at the server.
 */
class FavoriteDeleteListener implements View.OnClickListener {
    final FavoriteListFragment fragment;
    final int position;

    FavoriteDeleteListener(FavoriteListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position >= 0 && position < fragment.favoriteList.size()) {
            fragment.mPresenter.deleteFavorite(fragment.favoriteList.get(position));
        }
    }
}

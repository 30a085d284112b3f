/*
 * Forwards a tap on an item of the bullfight action panel's list to
 * BullfightRedPackFragment.onActionSelected by adapter position alone; the adapter and view
 * arguments are not used.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A button of the bullfight room's action panel.
 */
class GameActionClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BullfightRedPackFragment fragment;

    GameActionClickListener(BullfightRedPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onActionSelected(position);
    }
}

/*
 * Forwards a tap on an item of the action panel's list to GameRedChatFragment.onActionClicked.
 * Only the adapter position is passed, so the fragment maps position to action.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A button of the mine / golden-gun room's action panel.
 */
class ActionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GameRedChatFragment fragment;

    ActionItemClickListener(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onActionClicked(position);
    }
}

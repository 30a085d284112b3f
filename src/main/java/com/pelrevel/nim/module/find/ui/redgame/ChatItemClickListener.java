package com.pelrevel.nim.module.find.ui.redgame;

import com.pelrevel.nim.api.result.entity.RedGameChatEntity;
import com.pelrevel.nim.module.find.adapter.RedGameChatAdapter;

/**
 * A tap on a packet of the mine / golden-gun room: one not opened yet is offered, an opened one shows its result.
 */
class ChatItemClickListener implements RedGameChatAdapter.OnItemClickListener {
    final GameRedChatFragment fragment;

    ChatItemClickListener(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, RedGameChatEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getIsReceive() == 0) {
            fragment.showReceiveDialog(entity);
        } else {
            RedGameResultListFragment.start(fragment, entity.getId(), fragment.gameType);
        }
    }
}

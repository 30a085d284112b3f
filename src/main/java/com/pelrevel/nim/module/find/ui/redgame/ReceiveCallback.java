package com.pelrevel.nim.module.find.ui.redgame;

import com.pelrevel.nim.api.result.entity.RedGameChatEntity;
import com.pelrevel.nim.dialog.RedPacketDialog;

/**
 * A packet of the mine / golden-gun room was opened: its result page opens and the room's packets are asked for
 * again.
 */
class ReceiveCallback implements RedPacketDialog.OnRedGameOpenListener {
    final GameRedChatFragment fragment;

    ReceiveCallback(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRedGameOpen(RedGameChatEntity entity, int count) {
        RedGameResultListFragment.start(fragment, entity.getId(), fragment.gameType);
        fragment.requestChatHistory();
    }
}

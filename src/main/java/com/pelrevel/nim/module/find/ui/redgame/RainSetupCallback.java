package com.pelrevel.nim.module.find.ui.redgame;

import com.pelrevel.nim.dialog.RedPacketRainDialog;

/**
 * The rain packet of the mine / golden-gun room was opened: the balance and the rain's state are asked for again.
 */
class RainSetupCallback implements RedPacketRainDialog.RedPacketRainListener {
    final GameRedChatFragment fragment;

    RainSetupCallback(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result) {
        fragment.subscribeUserInfo();
        fragment.requestRainConfig();
    }
}

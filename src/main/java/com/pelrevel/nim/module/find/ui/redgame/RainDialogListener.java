package com.pelrevel.nim.module.find.ui.redgame;

import com.pelrevel.nim.dialog.RedPacketRainDialog;

/**
 * The rain packet of the bullfight room was opened: the balance and the rain's state are asked for again.
 */
class RainDialogListener implements RedPacketRainDialog.RedPacketRainListener {
    final BullfightRedPackFragment fragment;

    RainDialogListener(BullfightRedPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result) {
        fragment.subscribeRedEvents();
        fragment.requestRainStatus();
    }
}

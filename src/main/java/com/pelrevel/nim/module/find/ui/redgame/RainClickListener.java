package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

/**
 * A falling packet of the mine / golden-gun room was caught: the rain stops and the packet is offered.
 */
class RainClickListener implements View.OnClickListener {
    final GameRedChatFragment fragment;

    RainClickListener(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.idle) {
            return;
        }
        fragment.idle = true;
        fragment.mFrameLayout.removeAllViews();
        fragment.grabRedPacket();
    }
}

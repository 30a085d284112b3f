package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

/**
 * A falling packet of the bullfight room was caught: the rain stops and the packet is offered.
 */
class RainDropClickListener implements View.OnClickListener {
    final BullfightRedPackFragment fragment;

    RainDropClickListener(BullfightRedPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.rainHidden) {
            return;
        }
        fragment.rainHidden = true;
        fragment.mFrameLayout.removeAllViews();
        fragment.showReceiveDialog();
    }
}

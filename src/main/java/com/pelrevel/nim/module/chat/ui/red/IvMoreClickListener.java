/*
 * Forwards debounced clicks to SendP2pRedPacketFragment.onViewClicked, the same handler
 * BtnPutinClickListener and IvBackClickListener use, so the view passed tells which one fired.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of SendP2pRedPacketFragment, handed to its click method.
 */
final class IvMoreClickListener extends DebouncingOnClickListener {
    private final SendP2pRedPacketFragment target;

    IvMoreClickListener(SendP2pRedPacketFragment_ViewBinding binding, SendP2pRedPacketFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

/*
 * Hands debounced clicks to SendP2pRedPacketFragment.onViewClicked, shared with
 * BtnPutinClickListener and IvMoreClickListener; the clicked view is the fragment's only cue.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of SendP2pRedPacketFragment, handed to its click method.
 */
final class IvBackClickListener extends DebouncingOnClickListener {
    private final SendP2pRedPacketFragment target;

    IvBackClickListener(SendP2pRedPacketFragment_ViewBinding binding, SendP2pRedPacketFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

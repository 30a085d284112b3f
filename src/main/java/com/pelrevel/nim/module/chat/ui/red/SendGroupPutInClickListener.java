/*
 * Forwards a debounced tap on its bound view to the team red packet form's click method, shared
 * with its back, more and type taps.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of SendGroupRedPacketFragment, handed to its click method.
 */
final class SendGroupPutInClickListener extends DebouncingOnClickListener {
    private final SendGroupRedPacketFragment target;

    SendGroupPutInClickListener(SendGroupRedPacketFragment_ViewBinding binding, SendGroupRedPacketFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Nothing but the tapped view is passed on.
        target.onViewClicked(v);
    }
}

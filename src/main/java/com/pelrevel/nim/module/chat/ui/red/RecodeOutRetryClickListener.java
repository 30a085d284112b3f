/*
 * Hands a debounced tap on its bound view to the sent-packets fragment's one click method.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of RedPacketRecodeOutFragment, handed to its click method.
 */
final class RecodeOutRetryClickListener extends DebouncingOnClickListener {
    private final RedPacketRecodeOutFragment target;

    RecodeOutRetryClickListener(RedPacketRecodeOutFragment_ViewBinding binding, RedPacketRecodeOutFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // A tap that comes before the debouncing base re-enables clicks is dropped before this
        // call, so a quick double tap reaches the fragment once.
        target.onViewClicked(v);
    }
}

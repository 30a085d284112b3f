/*
 * Forwards debounced clicks to RedPacketRecodeInFragment.onViewClicked, the handler the more,
 * refresh and retry listeners of that page also call, so the fragment branches on the view.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of RedPacketRecodeInFragment, handed to its click method.
 */
final class RecodeInBackClickListener extends DebouncingOnClickListener {
    private final RedPacketRecodeInFragment target;

    RecodeInBackClickListener(RedPacketRecodeInFragment_ViewBinding binding, RedPacketRecodeInFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

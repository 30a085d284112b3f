/*
 * Hands a tap on its bound view, through ButterKnife's debouncing base, to the sent-packets
 * fragment's click method.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of RedPacketRecodeOutFragment, handed to its click method.
 */
final class RecodeOutMoreClickListener extends DebouncingOnClickListener {
    private final RedPacketRecodeOutFragment target;

    RecodeOutMoreClickListener(RedPacketRecodeOutFragment_ViewBinding binding, RedPacketRecodeOutFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The refresh and retry listeners call this same method, so the tapped view is the only
        // argument that sets these calls apart.
        target.onViewClicked(v);
    }
}

/*
 * Sends a debounced tap on its bound view to the same click method of the red packet detail
 * fragment that the back listener uses.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of RedPacketDetailFragment, handed to its click method.
 */
final class RedPacketDetailRecordListener extends DebouncingOnClickListener {
    private final RedPacketDetailFragment target;

    RedPacketDetailRecordListener(RedPacketDetailFragment_ViewBinding binding, RedPacketDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The view passed here is all that sets this tap apart from a back tap.
        target.onViewClicked(v);
    }
}

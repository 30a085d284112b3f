/*
 * Routes a debounced tap to DeviceStatusFragment.onViewClicked, which takes no view, so every view
 * this listener is set on triggers the same handling.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The bind / unbind button was tapped.
 */
class PublishClickListener extends DebouncingOnClickListener {
    final DeviceStatusFragment_ViewBinding binding;
    final DeviceStatusFragment target;

    PublishClickListener(DeviceStatusFragment_ViewBinding binding, DeviceStatusFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}

package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

/**
 * 取消 in the forgotten-pattern dialog: the lock screen stays (the dialog closes by itself).
 */
class CancelClickListener implements View.OnClickListener {
    final PatternLockActivity activity;

    CancelClickListener(PatternLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

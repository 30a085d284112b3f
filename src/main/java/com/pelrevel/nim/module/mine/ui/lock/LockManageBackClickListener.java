/*
 * Routes a tap on the security settings' back button straight to LockManageFragment.pop(), with no
 * debouncing.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

/**
 * The security settings' back button.
 */
class LockManageBackClickListener implements View.OnClickListener {
    final LockManageFragment fragment;

    LockManageBackClickListener(LockManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

/*
 * Pops the do-not-disturb page off the fragment stack when its back control is tapped.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on the do-not-disturb page.
 */
class NoDisturbBackListener implements View.OnClickListener {
    final NoDisturbFragment fragment;

    NoDisturbBackListener(NoDisturbFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

/*
 * A tap on the back button pops the verify-pattern page off the fragment stack, returning to the
 * page beneath it.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.view.View;

/**
 * The verify-pattern page's back button.
 */
class TopBarBackClickListener implements View.OnClickListener {
    final VerifyPatternFragment fragment;

    TopBarBackClickListener(VerifyPatternFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

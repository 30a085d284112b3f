/*
 * Pops a help answer page off the fragment stack and returns to the help center list.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on a help question.
 */
class HelpDetailTopBarListener implements View.OnClickListener {
    final HelpDetailFragment fragment;

    HelpDetailTopBarListener(HelpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

/*
 * Pops the help center page off the fragment stack when its back control is tapped.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on the help center.
 */
class HelpCenterTopBarListener implements View.OnClickListener {
    final HelpCenterFragment fragment;

    HelpCenterTopBarListener(HelpCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

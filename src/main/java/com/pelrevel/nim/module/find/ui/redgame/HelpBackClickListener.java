package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link RedGameHelpFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class HelpBackClickListener extends DebouncingOnClickListener {
    final RedGameHelpFragment target;

    HelpBackClickListener(RedGameHelpFragment_ViewBinding binding, RedGameHelpFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

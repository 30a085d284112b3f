/*
 * Forwards a click bound for ChooseBusinessCardFragment to that fragment's onViewClicked. The
 * debounce inherited from DebouncingOnClickListener drops repeated taps that come close together.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of ChooseBusinessCardFragment, handed to its click method.
 */
final class BackClickListener3 extends DebouncingOnClickListener {
    private final ChooseBusinessCardFragment target;

    BackClickListener3(ChooseBusinessCardFragment_ViewBinding binding, ChooseBusinessCardFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

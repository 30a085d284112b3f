/*
 * Relays one click from the bound view to the page. The ButterKnife base class drops taps that
 * come in quick succession, then calls doClick with the view that was tapped.
 */
package com.pelrevel.nim.module.login.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click bound by FastLoginFragment_ViewBinding: goes to FastLoginFragment.onViewClicked.
 */
class FastLoginClearCodeClickListener extends DebouncingOnClickListener {
    final FastLoginFragment_ViewBinding binding;
    final FastLoginFragment target;

    FastLoginClearCodeClickListener(FastLoginFragment_ViewBinding binding, FastLoginFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

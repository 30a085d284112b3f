/*
 * Relays one click from the bound view to the password-reset page. The ButterKnife base class
 * drops rapid repeat taps, then calls doClick with the tapped view.
 */
package com.pelrevel.nim.module.login.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click bound by ForgetPasswordFragment_ViewBinding: goes to ForgetPasswordFragment.onViewClicked.
 */
class ForgetBackClickListener extends DebouncingOnClickListener {
    final ForgetPasswordFragment_ViewBinding binding;
    final ForgetPasswordFragment target;

    ForgetBackClickListener(ForgetPasswordFragment_ViewBinding binding, ForgetPasswordFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

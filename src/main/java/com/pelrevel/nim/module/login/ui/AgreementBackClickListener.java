package com.pelrevel.nim.module.login.ui;

import android.view.View;

/**
 * The terms page's back button: back to the page that opened it.
 */
class AgreementBackClickListener implements View.OnClickListener {
    final AgreementFragment fragment;

    AgreementBackClickListener(AgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

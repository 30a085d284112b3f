package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * The back arrow of the team introduction: closes the page.
 */
final class IntroduceBackListener implements View.OnClickListener {
    private final EditIntroduceFragment fragment;

    IntroduceBackListener(EditIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

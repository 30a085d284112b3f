/*
 * Forwards clicks on the introduction page's right-hand button to the fragment's onRightClick; the
 * listener holds no edit state of its own.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * "编辑" / "完成" on the team introduction.
 */
final class IntroduceEditListener implements View.OnClickListener {
    private final EditIntroduceFragment fragment;

    IntroduceEditListener(EditIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRightClick();
    }
}

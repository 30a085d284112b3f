/*
 * Back button of the caller's tasks page: each tap only calls MyTaskFragment's own pop().
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

/**
 * The caller's tasks page's back button.
 */
class MyTaskBackListener implements View.OnClickListener {
    final MyTaskFragment fragment;

    MyTaskBackListener(MyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

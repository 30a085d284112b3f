package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * The back button of the bet records page.
 */
class MyBettingBackListener implements View.OnClickListener {
    final MyBettingFragment fragment;

    MyBettingBackListener(MyBettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

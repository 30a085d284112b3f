/*
 * Delayed tip reset posted by resetWithDelay. It sets the tip back to gray and, for state 1, asks
 * for the pattern; for any other state it asks for the pattern again.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import com.pelrevel.nim.jdwl2.R;

class ResetTipRunnable implements Runnable {
    final PatternLockSettingFragment fragment;
    final int state;

    ResetTipRunnable(PatternLockSettingFragment fragment, int state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        if (state == 1) {
            fragment.mTvTip.setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
            fragment.mTvTip.setText("请输入手势密码");
        } else {
            fragment.mTvTip.setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
            fragment.mTvTip.setText("请再次输入手势密码");
        }
    }
}

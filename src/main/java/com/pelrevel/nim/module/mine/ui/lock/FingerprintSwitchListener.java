package com.pelrevel.nim.module.mine.ui.lock;

import com.pelrevel.library.widget.SwitchBeforeListener;
import com.pelrevel.library.widget.UISwitchButton;

/**
 * A tap on the fingerprint switch: turning it on or off needs a fingerprint first, so the switch does not flip
 * by itself; {@link FingerprintVerifyListener} sets it once the finger matched.
 */
class FingerprintSwitchListener implements SwitchBeforeListener {
    final LockManageFragment fragment;

    FingerprintSwitchListener(LockManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBefore(UISwitchButton view, boolean isChecked) {
        if (isChecked) {
            fragment.onFingerprintSwitchOn();
        } else {
            fragment.onFingerprintSwitchOff();
        }
        return false;
    }
}

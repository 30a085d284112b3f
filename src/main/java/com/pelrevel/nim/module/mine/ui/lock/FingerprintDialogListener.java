package com.pelrevel.nim.module.mine.ui.lock;

import android.app.Activity;

import com.pelrevel.nim.dialog.FingerprintDialog;

/**
 * The fingerprint prompt of a lock screen: a matching finger unlocks (the lock screen closes); a cancelled prompt
 * leaves the lock screen up (the pattern, or another try with the fingerprint button).
 */
class FingerprintDialogListener implements FingerprintDialog.OnFingerprintListener {
    final Activity activity;

    FingerprintDialogListener(PatternLockActivity activity) {
        this.activity = activity;
    }

    FingerprintDialogListener(FingerprintLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFingerprintSuccess() {
        activity.finish();
    }

    @Override
    public void onFingerprintCancel() {
    }
}

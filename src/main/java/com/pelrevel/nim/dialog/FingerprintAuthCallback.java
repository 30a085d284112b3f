package com.pelrevel.nim.dialog;

import android.view.View;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * The outcome of a fingerprint check: a match reports success and closes the dialog; otherwise the
 * dialog swaps the fingerprint view for a tip (its sure button starts checking again).
 */
class FingerprintAuthCallback implements BaseFingerprint.IdentifyListener {
    final FingerprintDialog dialog;

    FingerprintAuthCallback(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSucceed() {
        if (dialog.listener != null) {
            dialog.listener.onFingerprintSuccess();
        }
        dialog.onDismissDialog();
    }

    @Override
    public void onNotMatch(int availableTimes) {
        showTip("指纹不匹配，还可以尝试" + availableTimes + "次");
    }

    @Override
    public void onFailed(boolean isDeviceLocked) {
        showTip(isDeviceLocked ? "尝试次数过多，请稍后再试" : "指纹验证失败");
    }

    @Override
    public void onStartFailedByDeviceLocked() {
        showTip("尝试次数过多，请稍后再试");
    }

    private void showTip(String tip) {
        dialog.pauseFingerprint();
        dialog.tipView.setText(tip);
        dialog.fingerLayout.setVisibility(View.GONE);
        dialog.tipLayout.setVisibility(View.VISIBLE);
    }
}

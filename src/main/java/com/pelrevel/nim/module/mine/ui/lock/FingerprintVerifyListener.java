package com.pelrevel.nim.module.mine.ui.lock;

import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.dialog.FingerprintDialog;

/**
 * The fingerprint check of the security page: a matching finger stores the fingerprint lock as on (verify mode 1)
 * or off (mode 2) and sets the switch; a cancelled check changes nothing.
 */
class FingerprintVerifyListener implements FingerprintDialog.OnFingerprintListener {
    final LockManageFragment fragment;

    FingerprintVerifyListener(LockManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFingerprintSuccess() {
        boolean on = fragment.verifyMode == 1;
        SharedPrefsUtil.put(fragment.getActivity(), "IS_FINGER_KEY", on);
        fragment.mSwitchFinger.setOn(on);
    }

    @Override
    public void onFingerprintCancel() {
    }
}

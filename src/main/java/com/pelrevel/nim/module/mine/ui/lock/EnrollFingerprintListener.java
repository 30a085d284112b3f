/*
 * Sends the user to the system security settings to enroll a fingerprint, from the security page.
 */
package com.pelrevel.nim.module.mine.ui.lock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 去录入: opens the system's security settings, where fingerprints are enrolled.
 */
class EnrollFingerprintListener implements View.OnClickListener {
    final LockManageFragment fragment;

    EnrollFingerprintListener(LockManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // startActivity throws ActivityNotFoundException when no activity handles the intent. In
        // that case the toast tells the user to enroll in system settings instead.
        try {
            fragment.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch (ActivityNotFoundException e) {
            fragment.showToast("请在系统设置中录入指纹");
        }
    }
}

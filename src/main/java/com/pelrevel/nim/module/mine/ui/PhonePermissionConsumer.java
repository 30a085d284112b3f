package com.pelrevel.nim.module.mine.ui;

import android.annotation.SuppressLint;
import android.provider.Settings;

import io.reactivex.functions.Consumer;

/**
 * After the phone-state permission was asked: notes the device id (when granted), builds the device info and
 * sends the complaint.
 */
class PhonePermissionConsumer implements Consumer<Boolean> {
    final ComplaintsFragment fragment;
    final String content;

    PhonePermissionConsumer(ComplaintsFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @SuppressLint("HardwareIds")
    @Override
    public void accept(Boolean granted) {
        fragment.deviceUuid = granted ? Settings.Secure.getString(fragment.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID) : "";
        fragment.buildDeviceInfo();
        fragment.submitFeedback(content);
    }
}

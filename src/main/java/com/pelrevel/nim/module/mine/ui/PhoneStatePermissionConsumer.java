/*
 * Receives the phone-state permission result and submits the feedback with the content and phone
 * captured when the request was made.
 */
package com.pelrevel.nim.module.mine.ui;

import android.annotation.SuppressLint;
import android.provider.Settings;

import io.reactivex.functions.Consumer;

/**
 * After the phone-state permission was asked: notes the device id (when granted) and sends the feedback.
 */
class PhoneStatePermissionConsumer implements Consumer<Boolean> {
    final FeedBackFragment fragment;
    final String content;
    final String phone;

    PhoneStatePermissionConsumer(FeedBackFragment fragment, String content, String phone) {
        this.fragment = fragment;
        this.content = content;
        this.phone = phone;
    }

    @SuppressLint("HardwareIds")
    @Override
    public void accept(Boolean granted) {
        // The id is set before doSubmit so it is in place when the feedback goes out. When
        // permission is denied, the id is blanked and the submit still happens.
        fragment.uuid = granted ? Settings.Secure.getString(fragment.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID) : "";
        fragment.doSubmit(content, phone);
    }
}

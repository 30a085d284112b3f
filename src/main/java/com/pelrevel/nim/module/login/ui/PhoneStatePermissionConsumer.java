package com.pelrevel.nim.module.login.ui;

import io.reactivex.functions.Consumer;

/**
 * After the phone-state permission was asked: logs in with the phone, the SMS code and the device's identity.
 */
class PhoneStatePermissionConsumer implements Consumer<Boolean> {
    final FastLoginFragment fragment;
    final String phone;
    final String code;

    PhoneStatePermissionConsumer(FastLoginFragment fragment, String phone, String code) {
        this.fragment = fragment;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            fragment.requestLogin(phone, code, DeviceId.md5(fragment.getContext()));
        } else {
            fragment.showMessage("没有读取设备信息的权限");
        }
    }
}

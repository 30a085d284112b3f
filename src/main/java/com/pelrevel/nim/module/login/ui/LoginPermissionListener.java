package com.pelrevel.nim.module.login.ui;

import io.reactivex.functions.Consumer;

/**
 * After the phone-state permission was asked: logs in with the phone, the password and the device's identity.
 */
class LoginPermissionListener implements Consumer<Boolean> {
    final LoginFragment fragment;
    final String phone;
    final String pwd;

    LoginPermissionListener(LoginFragment fragment, String phone, String pwd) {
        this.fragment = fragment;
        this.phone = phone;
        this.pwd = pwd;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            fragment.mPresenter.login(phone, pwd, DeviceId.md5(fragment.getContext()));
        } else {
            fragment.showToast("没有读取设备信息的权限");
        }
    }
}

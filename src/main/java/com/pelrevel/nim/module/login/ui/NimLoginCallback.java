package com.pelrevel.nim.module.login.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.module.main.ui.LoginManager;

/**
 * The IM login after the server login of LoginFragment. On success the login is kept (LoginManager), the phone
 * is remembered, the password too when "remember password" is on (else it is forgotten), and the menu tabs are
 * asked for. A refused IM login shows why.
 */
class NimLoginCallback implements RequestCallback<LoginInfo> {
    final LoginFragment fragment;
    final String account;
    final String token;
    final LoginEntity entity;
    final UserInfo userInfo;

    NimLoginCallback(LoginFragment fragment, String account, String token, LoginEntity entity, UserInfo userInfo) {
        this.fragment = fragment;
        this.account = account;
        this.token = token;
        this.entity = entity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(LoginInfo result) {
        LoginManager.getInstance().saveLogin(entity.getToken(), userInfo);
        SharedPrefsUtil.putString(fragment.getContext(), "PHONE_KEY", fragment.mEtPhone.getText().toString());
        SharedPrefsUtil.put(fragment.getContext(), "PWD_KEY",
                fragment.rememberPassword ? fragment.mEtPwd.getText().toString() : null);
        fragment.mPresenter.loadMenuTabs("" + userInfo.getUserStar());
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        if (code == 302 || code == 404) {
            fragment.showToast("帐号或密码错误");
        } else {
            fragment.showToast("登录失败: " + code);
        }
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("登录失败，请稍后重试");
    }
}

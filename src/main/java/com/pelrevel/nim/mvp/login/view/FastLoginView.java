package com.pelrevel.nim.mvp.login.view;

import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.api.result.entity.MenuTabEntity;

import java.util.List;

/**
 * The SMS-code login page: the code sent, the login done (server and IM service), the user's menu tabs.
 */
public interface FastLoginView {
    void startCountdown();

    void onLoginSuccess(LoginEntity loginEntity);

    void onMenuTabs(List<MenuTabEntity> list, String json);

    void showMessage(String msg);
}

package com.pelrevel.nim.mvp.user.view;

import com.pelrevel.nim.api.result.entity.CheckUpdateInfo2;
import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.api.result.entity.MenuTabEntity;

import java.util.List;

/**
 * A page that logs in with phone and password: the login screen, and the pattern-lock check that asks for the
 * password again. Only the login screen asks for the menu tabs and the newest version.
 */
public interface LoginView {
    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    void onLoginSuccess(LoginEntity entity);

    /** The password was refused (the message is shown through showMessage). */
    default void onVerifyFailed() {
    }

    default void onMenuTabsLoaded(List<MenuTabEntity> tabList, String appConfig) {
    }

    /** The newest version; null when none is published. */
    default void onUpdateInfo(CheckUpdateInfo2 info) {
    }
}

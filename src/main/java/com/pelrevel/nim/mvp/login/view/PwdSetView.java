package com.pelrevel.nim.mvp.login.view;

import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.api.result.entity.MenuTabEntity;

import java.util.List;

/**
 * The second registration page: the account created and logged in (server and IM service), the menu tabs.
 */
public interface PwdSetView {
    void onLoginSuccess(LoginEntity loginEntity);

    void onMenuTabsReceived(List<MenuTabEntity> menuTabList, String localMD5);

    void showToast(String msg);
}

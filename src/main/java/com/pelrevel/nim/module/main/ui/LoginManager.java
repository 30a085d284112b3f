package com.pelrevel.nim.module.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.App;
import com.pelrevel.nim.api.result.entity.UserInfo;

/**
 * The login state: the server token and the user, kept in preferences so that they survive a restart.
 */
public class LoginManager {
    private static final String TOKEN_KEY = "LOGIN_TOKEN_KEY";
    private static final String USER_KEY = "LOGIN_USER_KEY";
    private static final LoginManager INSTANCE = new LoginManager();

    private String token;
    private UserInfo userInfo;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Restores the saved login. */
    public static void init() {
        Context context = App.getContext();
        INSTANCE.token = (String) SharedPrefsUtil.get(context, TOKEN_KEY, "");
        String user = (String) SharedPrefsUtil.get(context, USER_KEY, "");
        INSTANCE.userInfo = TextUtils.isEmpty(user) ? null : new Gson().fromJson(user, UserInfo.class);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token) && userInfo != null;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public void saveLogin(String token, UserInfo userInfo) {
        this.token = token;
        SharedPrefsUtil.put(App.getContext(), TOKEN_KEY, token);
        saveUserInfo(userInfo);
    }

    public void saveLoginInfo(String token, UserInfo userInfo) {
        saveLogin(token, userInfo);
    }

    public String getToken() {
        return token;
    }

    /** The user; for a guest (no login, as the server's login switch allows), an empty one. */
    public static UserInfo getUserInfo() {
        return INSTANCE.userInfo != null ? INSTANCE.userInfo : new UserInfo();
    }

    public UserInfo getUser() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Stores the current user again after a field of it changed. */
    public void saveUserInfo() {
        saveUserInfo(userInfo);
    }

    public void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SharedPrefsUtil.put(App.getContext(), USER_KEY, userInfo == null ? "" : new Gson().toJson(userInfo));
    }

    public String getUserId() {
        return userInfo == null ? "" : userInfo.getUserId();
    }

    /** The IM account. */
    public String getAccount() {
        return userInfo == null ? "" : userInfo.getThirdAccId();
    }

    public String getPhone() {
        return userInfo == null ? "" : userInfo.getPhone();
    }

    public String getNickName() {
        return userInfo == null ? "" : userInfo.getUserName();
    }

    public String getUserName() {
        return getNickName();
    }

    public String getAvatar() {
        return userInfo == null ? "" : userInfo.getUserPic();
    }

    public String getAvatarUrl() {
        return getAvatar();
    }

    /** 0 = no pay password set yet. */
    public int getPayPwdState() {
        return userInfo == null ? 0 : userInfo.getIsSetPayPwd();
    }

    public int getPayPwdStatus() {
        return getPayPwdState();
    }

    public boolean isStarUser() {
        return userInfo != null && userInfo.getUserStar() > 0;
    }

    /** Forgets the saved login. */
    public void clearLogin() {
        token = "";
        SharedPrefsUtil.put(App.getContext(), TOKEN_KEY, "");
        saveUserInfo(null);
    }

    /** Ends the session: the IM service and the saved login. */
    public void logout() {
        NIMClient.getService(AuthService.class).logout();
        clearLogin();
    }

    /** Ends the session and goes back to a fresh main screen (the login screen, or the agreement dialog on re-login). */
    public void logout(Activity activity, boolean isReLogin) {
        logout();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isReLogin", isReLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

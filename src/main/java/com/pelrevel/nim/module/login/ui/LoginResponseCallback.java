package com.pelrevel.nim.module.login.ui;

import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.api.result.entity.ChangeTypentity;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.util.JsonUtils;

import java.io.IOException;

/**
 * On failure, a logged-in user goes straight to MainFragment. On a response, parses the body into
 * changeType and stores getHrdbtest() under "keyname" and the login switch under "loadLoginSwitch".
 */
class LoginResponseCallback implements okhttp3.Callback {
    final LoginFragment loginFragment;

    LoginResponseCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A failed request does not block the flow: a logged-in user still moves on to
        // MainFragment with false, on the main thread.
        if (LoginManager.getInstance().isLoggedIn() && loginFragment.getActivity() != null) {
            loginFragment.getActivity().runOnUiThread(() -> loginFragment.replaceFragment(MainFragment.newInstance(false)));
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            return;
        }
        String string = response.body().string();
        ChangeTypentity parsed = JsonUtils.fromJson(string, ChangeTypentity.class);
        if (parsed == null) {
            return;
        }
        loginFragment.changeType = parsed;
        loginFragment.savedPassword = loginFragment.changeType.getHrdbtest();
        SharedPrefsUtil.putString(loginFragment.getContext(), "keyname", loginFragment.savedPassword);
        SharedPrefsUtil.putString(loginFragment.getContext(), "loadLoginSwitch", loginFragment.changeType.getLoadLoginSwitch());
    }
}

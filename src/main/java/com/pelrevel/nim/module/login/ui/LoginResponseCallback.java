package com.pelrevel.nim.module.login.ui;

import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.api.result.entity.ChangeTypentity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.util.JsonUtils;

import java.io.IOException;

/**
 * On failure, goes straight to MainFragment in fl_container. On a response, parses the body into
 * changeType and stores getHrdbtest() under "keyname".
 */
class LoginResponseCallback implements okhttp3.Callback {
    final LoginFragment loginFragment;

    LoginResponseCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A failed request does not block the flow; it still moves on to MainFragment with false.
        loginFragment.replaceFragment(R.id.fl_container, MainFragment.newInstance(false));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String string = response.body().string();
        loginFragment.changeType = JsonUtils.fromJson(string, ChangeTypentity.class);
        loginFragment.savedPassword = loginFragment.changeType.getHrdbtest();
        SharedPrefsUtil.putString(loginFragment.getContext(), "keyname", loginFragment.savedPassword);
    }
}

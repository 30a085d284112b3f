package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.nim.module.login.ui.RegisterFragment;

/**
 * 注册: the registration pages (phone and code, then the password, then the nickname).
 */
public class RegisterActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return RegisterFragment.newInstance();
    }
}

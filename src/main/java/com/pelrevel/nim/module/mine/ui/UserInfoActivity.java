/*
 * Opens a page rooted at ProfileFragment; start launches it from the given activity with a plain
 * Intent that carries no extras.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;

/**
 * 个人信息: the personal-info page.
 */
public class UserInfoActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return ProfileFragment.newInstance();
    }
}

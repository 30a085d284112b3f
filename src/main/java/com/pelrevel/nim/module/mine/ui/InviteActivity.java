/*
 * Opens a Mine-tab host screen whose root page is the invite fragment, started with no extras.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;

/**
 * 邀请好友: the invite page.
 */
public class InviteActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InviteActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return InviteFragment.newInstance();
    }
}

/*
 * Opens a page rooted at SetFragment; start launches it from the given activity with an Intent
 * that carries no extras.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;

/**
 * 设置: the settings page.
 */
public class SettingsActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return SetFragment.newInstance();
    }
}

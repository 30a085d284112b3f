/*
 * Opens a page whose first fragment is LockManageFragment from the lock package; start launches it
 * from any activity with a plain Intent that carries no extras.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.nim.module.mine.ui.lock.LockManageFragment;

/**
 * 安全中心: the app lock settings.
 */
public class SecurityCenterActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SecurityCenterActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return LockManageFragment.newInstance();
    }
}

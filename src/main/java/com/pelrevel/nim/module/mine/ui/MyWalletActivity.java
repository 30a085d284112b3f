/*
 * Opens a Mine-tab host screen rooted at the wallet fragment. The host loads this root only when
 * no fragment was restored, so recreation keeps the existing page.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.nim.module.mine.ui.wallet.WalletFragment;

/**
 * 我的钱包: the wallet.
 */
public class MyWalletActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyWalletActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return WalletFragment.newInstance();
    }
}

/*
 * Opens a Mine-tab host screen whose root page is the game records fragment. start needs only the
 * calling activity and passes no extras.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.nim.module.mine.ui.gamerecord.GameRecordFragment;

/**
 * 游戏汇总: the game records.
 */
public class GameSumActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GameSumActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return GameRecordFragment.newInstance();
    }
}

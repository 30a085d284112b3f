package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.nim.module.mine.ui.mall.ExchangeMallFragment;

/**
 * 兑换商城: the exchange mall (it has its own title), for the user of the last Mine-tab click.
 */
public class MakeAppagraActivity extends MineHostActivity {
    public static void start(Activity activity, String title) {
        activity.startActivity(new Intent(activity, MakeAppagraActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return ExchangeMallFragment.newInstanceWithHomeFlag(DemoCache.getMineEntity(), false);
    }
}

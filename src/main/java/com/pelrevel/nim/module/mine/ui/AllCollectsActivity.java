/*
 * Opens a Mine-tab host screen whose root page is the favorites list, created in its type-2 mode.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;

/**
 * 收藏: the user's favorites (type 2: long press forwards or deletes).
 */
public class AllCollectsActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AllCollectsActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        // Type 2 rather than 1, so tapping a favorite opens it instead of returning it to the chat
        // as a picked result.
        return FavoriteListFragment.newInstance(2);
    }
}

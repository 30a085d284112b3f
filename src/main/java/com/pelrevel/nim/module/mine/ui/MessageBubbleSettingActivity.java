/*
 * Opens a Mine-tab host screen whose root page is the chat-bubble style fragment, started with no
 * extras.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;

/**
 * 消息气泡: the chat-bubble styles.
 */
public class MessageBubbleSettingActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageBubbleSettingActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        // A fresh fragment is made each time, but the host loads it only when no fragment was
        // restored.
        return MsgAirBubblesFragment.newInstance();
    }
}

package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelrevel.library.fragmentation.SupportFragment;

/**
 * 限时红包: the timed red packet page.
 */
public class TimerActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TimerActivity.class));
    }

    /** With a message the activity is not open: the message is shown instead of the page. */
    public static void start(Activity activity, String message, String sendRecordId) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            return;
        }
        start(activity);
    }

    @Override
    protected SupportFragment createRootFragment() {
        return TimeRedFragment.newInstance();
    }
}

/*
 * Opens a page rooted at TaskCenterFragment from the task package; start launches it from the
 * given activity with a plain Intent that carries no extras.
 */
package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.nim.module.mine.ui.task.TaskCenterFragment;

/**
 * 任务中心: the task center.
 */
public class TaskListActivity extends MineHostActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TaskListActivity.class));
    }

    @Override
    protected SupportFragment createRootFragment() {
        return TaskCenterFragment.newInstance();
    }
}

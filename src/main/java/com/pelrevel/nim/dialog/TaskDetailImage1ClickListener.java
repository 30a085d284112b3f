package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * Picture 1 of MyTaskDetailDialog: reports the task and position 0 to the listener.
 */
class TaskDetailImage1ClickListener implements View.OnClickListener {
    final MyTaskDetailDialog dialog;

    TaskDetailImage1ClickListener(MyTaskDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onImageClick(dialog.task, 0);
        }
    }
}

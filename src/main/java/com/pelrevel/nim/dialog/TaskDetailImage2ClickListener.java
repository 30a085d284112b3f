package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * Picture 2 of MyTaskDetailDialog: reports the task and position 1 to the listener.
 */
class TaskDetailImage2ClickListener implements View.OnClickListener {
    final MyTaskDetailDialog dialog;

    TaskDetailImage2ClickListener(MyTaskDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onImageClick(dialog.task, 1);
        }
    }
}

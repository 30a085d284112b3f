package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * Picture 3 of MyTaskDetailDialog: reports the task and position 2 to the listener.
 */
class TaskDetailImage3ClickListener implements View.OnClickListener {
    final MyTaskDetailDialog dialog;

    TaskDetailImage3ClickListener(MyTaskDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onImageClick(dialog.task, 2);
        }
    }
}

/*
 * Closes MyTaskDetailDialog on tap; nothing else is reported.
 */
package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * The close icon of MyTaskDetailDialog.
 */
class TaskDetailCloseClickListener implements View.OnClickListener {
    final MyTaskDetailDialog dialog;

    TaskDetailCloseClickListener(MyTaskDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

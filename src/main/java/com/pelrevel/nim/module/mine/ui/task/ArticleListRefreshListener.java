package com.pelrevel.nim.module.mine.ui.task;

import android.view.View;

import com.pelrevel.nim.dialog.TipSureDialog;

/**
 * The OK of the task page's 信息不完整 dialog: the dialog closes.
 */
class ArticleListRefreshListener implements View.OnClickListener {
    final TaskDetailFragment fragment;
    final TipSureDialog dialog;

    ArticleListRefreshListener(TaskDetailFragment fragment, TipSureDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

package com.pelrevel.nim.module.mine.ui.task;

import com.pelrevel.nim.dialog.SeriousWarnDialog;

/**
 * 确认 in the task page's submit dialog: an upload token is asked for; the proof pictures are uploaded when it comes,
 * then the proof is submitted.
 */
class ArticleItemClickListener implements SeriousWarnDialog.OnConfirmListener {
    final TaskDetailFragment fragment;

    ArticleItemClickListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.showLoading();
        fragment.mPresenter.getUploadToken();
    }
}

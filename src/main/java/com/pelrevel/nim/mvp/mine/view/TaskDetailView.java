package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.api.result.entity.TaksDetailEntity;

/**
 * A task's page: whether the caller may still do it, the upload token for the proof pictures, the submitted proof.
 */
public interface TaskDetailView {
    void onSubmitSuccess();

    void onUploadTokenLoaded(QNYInfo info);

    void onTaskDetailLoaded(TaksDetailEntity taksDetailEntity);

    void hideLoading();

    void showToast(String msg);
}

package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.TaskDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A task's requests: the caller's state for it, a token to upload the proof pictures, and the proof itself.
 */
public class TaskDetailPresenter extends MineBasePresenter<TaskDetailView> {

    public TaskDetailPresenter(TaskDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getTaskDetail(String id) {
        request(RetrofitClient.getService().getTaskDetail(id), mView::onTaskDetailLoaded, null);
    }

    public void getUploadToken() {
        request(RetrofitClient.getService().getMineUploadToken(), mView::onUploadTokenLoaded, msg -> {
            mView.hideLoading();
            mView.showToast(msg);
        });
    }

    /** urls: the uploaded proof pictures, comma-separated. */
    public void submitTask(String content, String urls, String taskId) {
        request(RetrofitClient.getService().submitTask(content, urls, taskId), result -> {
            mView.hideLoading();
            mView.onSubmitSuccess();
        }, msg -> {
            mView.hideLoading();
            mView.showToast(msg);
        });
    }
}

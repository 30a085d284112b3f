/*
 * Three independent loads for one page: the description, the paged tasks and the marquee lines.
 * Only the task pages touch the view's loading and refresh state. The marquee load passes no
 * failure handler, so it gives the view no failure callback.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.TaskCenterView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The task center's requests: its description, a page of tasks and the marquee lines.
 */
public class TaskCenterPresenter extends MineBasePresenter<TaskCenterView> {
    /** Tasks in a page, as the server pages them. */
    public static final int PAGE_SIZE = 10;

    public TaskCenterPresenter(TaskCenterView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadTaskConfig() {
        request(RetrofitClient.getService().getTaskConfig(), mView::showTaskConfig, mView::onTaskConfigFailed);
    }

    public void loadTasks(final int page) {
        mView.showLoadingIfEmpty();
        request(RetrofitClient.getService().getTasks(page), result -> {
            // The refresh is ended on both outcomes, so a pull never hangs. The page number is
            // passed back with the total, so the view knows which page the list belongs to and how
            // many items exist in all.
            mView.finishRefresh();
            mView.showTasks(result.getList(), page, result.getTotal());
        }, msg -> {
            mView.finishRefresh();
            mView.onLoadTasksFailed(msg);
        });
    }

    public void loadScrollList() {
        request(RetrofitClient.getService().getTaskScrollList(), mView::showScrollList, null);
    }
}

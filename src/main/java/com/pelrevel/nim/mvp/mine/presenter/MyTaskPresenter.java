package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.MyTaskView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The caller's task requests: a page of submissions and the coins earned.
 */
public class MyTaskPresenter extends MineBasePresenter<MyTaskView> {
    /** Submissions in a page, as the server pages them. */
    public static final int PAGE_SIZE = 10;

    public MyTaskPresenter(MyTaskView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadTasks(final int page) {
        mView.showLoadingIfEmpty();
        request(RetrofitClient.getService().getMyTasks(page), result -> {
            mView.finishRefresh();
            mView.showTasks(result.getList(), page, result.getTotal());
        }, msg -> {
            mView.finishRefresh();
            mView.onLoadFailed(page, msg);
        });
    }

    public void loadStatistics() {
        request(RetrofitClient.getService().getTaskStatistics(), mView::showStatistics, null);
    }
}

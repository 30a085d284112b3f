package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.NoticeView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The messages tab's request: a page of the caller's messages.
 */
public class NoticePresenter extends MineBasePresenter<NoticeView> {
    /** Messages in a page, as the server pages them. */
    public static final int PAGE_SIZE = 10;

    public NoticePresenter(NoticeView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadNotices(final int page) {
        mView.showLoading();
        request(RetrofitClient.getService().getMessages(page), result -> {
            mView.finishRefresh();
            mView.showNotices(result.getList(), page, result.getTotal());
        }, msg -> {
            mView.finishRefresh();
            mView.onLoadFailed();
        });
    }
}

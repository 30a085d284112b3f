/*
 * Both loaders follow one pattern: show the loading state before the request starts, then either
 * hand the fetched item to the same showDetail or switch the view to its error state. The server's
 * failure message is dropped on both paths.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.NoticeDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The detail page's requests: an announcement (loadNoticeDetail) or one of the caller's messages (loadBulletinDetail);
 * either is marked read.
 */
public class NoticeDetailPresenter extends MineBasePresenter<NoticeDetailView> {

    public NoticeDetailPresenter(NoticeDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadNoticeDetail(String id) {
        // The loading state is shown before the round trip. Nothing in this class hides it again,
        // so it is left to showDetail or showError to replace it.
        mView.showLoading();
        request(RetrofitClient.getService().getAnnouncementDetail(id), mView::showDetail, msg -> mView.showError());
    }

    public void loadBulletinDetail(String id) {
        mView.showLoading();
        request(RetrofitClient.getService().getMessageDetail(id), mView::showDetail, msg -> mView.showError());
    }
}

package com.pelrevel.nim.mvp.notice.presenter;

import com.pelrevel.nim.mvp.mine.presenter.MineBasePresenter;
import com.pelrevel.nim.mvp.notice.view.BulletinView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The announcements' request, a page at a time: loadNotices for the Mine pages' tab, getBulletins for the chat's
 * system announcements (see {@link BulletinView}).
 */
public class BulletinPresenter extends MineBasePresenter<BulletinView> {
    /** Announcements in a page, as the server pages them. */
    public static final int PAGE_SIZE = 10;

    public BulletinPresenter(BulletinView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadNotices(final int page) {
        mView.showLoading();
        request(RetrofitClient.getService().getAnnouncements(page), result -> {
            mView.finishRefresh();
            mView.showNotices(result.getList(), page, result.getTotal());
        }, msg -> {
            mView.finishRefresh();
            mView.onLoadFailed();
        });
    }

    public void getBulletins(final int page) {
        mView.startLoading();
        request(RetrofitClient.getService().getAnnouncements(page), result -> {
            mView.stopRefresh();
            mView.renderNotices(result.getList(), page, result.getTotal());
        }, msg -> {
            mView.stopRefresh();
            mView.onLoadFailed();
        });
    }
}

package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.FavourableApplyRecordView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The caller's promotion applications: a page of those waiting (status 0) or handled (status 1).
 */
public class FavourableApplyRecordPresenter extends MineBasePresenter<FavourableApplyRecordView> {
    /** Applications in a page, as the server pages them. */
    public static final int PAGE_SIZE = 10;

    public FavourableApplyRecordPresenter(FavourableApplyRecordView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void requestRecords(final int page, int status) {
        mView.onRequestStart();
        request(RetrofitClient.getService().getApplyRecords(page, status), result -> {
            mView.onRefreshComplete();
            mView.onListLoaded(result.getList(), page, result.getTotal());
        }, msg -> {
            mView.onRefreshComplete();
            mView.onLoadError(msg);
        });
    }
}

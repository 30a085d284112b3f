/*
 * Loads promotions one page at a time. The view is told that a request has started; on success or
 * failure the refresh ends first, then the rows and total or the error message follow.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.FavourableActivityView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The promotions list's request: a page of promotions.
 */
public class FavourableActivityPresenter extends MineBasePresenter<FavourableActivityView> {
    /** Promotions in a page, as the server pages them. */
    public static final int PAGE_SIZE = 10;

    public FavourableActivityPresenter(FavourableActivityView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void requestList(final int page) {
        // Called before the request, so each call is framed by onRequestStart and then
        // onRefreshComplete on either outcome.
        mView.onRequestStart();
        request(RetrofitClient.getService().getActivities(page), result -> {
            mView.onRefreshComplete();
            // The page number passed in is handed back with the rows, so the view knows which page
            // they fill.
            mView.onListLoaded(result.getList(), page, result.getTotal());
        }, msg -> {
            mView.onRefreshComplete();
            mView.onLoadError(msg);
        });
    }
}

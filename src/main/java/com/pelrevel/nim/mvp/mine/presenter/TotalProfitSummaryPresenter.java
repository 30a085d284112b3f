/*
 * Passes the two day strings through unchanged, so formatting them is the caller's job. The profit
 * answer goes to the view, and any failure message is shown through showMessage.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.TotalProfitSummaryView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The total profit summary's request: the caller's game money between two days (yyyyMMdd).
 */
public class TotalProfitSummaryPresenter extends MineBasePresenter<TotalProfitSummaryView> {

    public TotalProfitSummaryPresenter(TotalProfitSummaryView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getProfitSummary(String startDate, String endDate) {
        request(RetrofitClient.getService().getProfitSummary(startDate, endDate), mView::onProfitLoaded, mView::showMessage);
    }
}

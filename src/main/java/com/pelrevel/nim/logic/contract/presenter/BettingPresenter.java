/*
 * Loads one page of bet records for a game and state and reports the result through two parallel
 * sets of view callbacks. Each implementer of BettingRecordView overrides one set and leaves the
 * other as its empty default, so one presenter serves every tab.
 */
package com.pelrevel.nim.logic.contract.presenter;

import com.pelrevel.nim.logic.contract.view.BettingRecordView;
import com.pelrevel.nim.mvp.find.presenter.FindBasePresenter;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A page of the user's bets on one lottery game: state 1 = today's unsettled, 2 = today's settled, 3 = settled
 * before today. offset = the bets already shown.
 */
public class BettingPresenter extends FindBasePresenter<BettingRecordView> {

    public BettingPresenter(BettingRecordView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /**
     * offset is handed back unchanged with the page, so the view can tell a reload (0) from an
     * appended page.
     */
    public void loadRecords(String gameType, final int offset, int state) {
        // onLoadStart is the one callback every view must implement, and it runs before the
        // request is sent.
        mView.onLoadStart();
        request(RetrofitClient.getService().getBettingRecords(gameType, offset, state),
                page -> {
                    // Both pairs fire on every outcome; only the pair a view overrides does
                    // anything.
                    mView.onDataLoaded(page.getList(), offset, page.getTotal());
                    mView.onBettingLoaded(page.getList(), offset, page.getTotal());
                },
                (code, msg) -> {
                    mView.onLoadError(code, msg);
                    mView.onLoadFailed(code, msg);
                },
                () -> {
                    mView.onRefreshComplete();
                    mView.finishRefresh();
                });
    }

    /**
     * Same as loadRecords with the same arguments.
     */
    public void loadBettingRecords(String gameType, int offset, int state) {
        loadRecords(gameType, offset, state);
    }
}

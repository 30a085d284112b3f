package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.GameSmallSummaryDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The records of one small game: a page of the caller's bets.
 */
public class GameSmallSummaryDetailPresenter extends MineBasePresenter<GameSmallSummaryDetailView> {

    public GameSmallSummaryDetailPresenter(GameSmallSummaryDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** gameKind: the kind of small game; betStatus: "" for every state. */
    public void loadSummary(String gameKind, String betStatus, String startTime, String endTime, final int page) {
        request(RetrofitClient.getService().getSmallGameRecords(gameKind, betStatus, startTime, endTime, page), result -> {
            mView.hideRefresh();
            mView.renderSummary(result, page, result.getTotal());
        }, msg -> {
            mView.hideRefresh();
            mView.onLoadFailed(msg);
        });
    }
}

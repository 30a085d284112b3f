/*
 * Two independent calls to the group-records service, each sent through MineBasePresenter.request.
 * One pages the records by the given filters, the other fetches the receivers of one packet. Each
 * reports failure through its own view callback, and nothing is kept between calls.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.GameTeamSummaryView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The group-game records' requests: a page of the caller's red packets in groups and the receivers of one.
 */
public class GameTeamSummaryPresenter extends MineBasePresenter<GameTeamSummaryView> {

    public GameTeamSummaryPresenter(GameTeamSummaryView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getSummaryList(String type, final String sendType, String teamId, String startTime, String endTime,
                               final int page) {
        // Both outcomes end the refresh first, so a pull never stays spinning. Page and sendType
        // are passed back unchanged, so the view knows which page and send type the answer belongs
        // to.
        request(RetrofitClient.getService().getGroupRecords(type, sendType, teamId, startTime, endTime, page), result -> {
            mView.finishRefresh();
            mView.onSummaryLoaded(result, page, result.getTotal(), sendType);
        }, msg -> {
            mView.finishRefresh();
            mView.onLoadFailed(msg);
        });
    }

    public void getSummaryDetail(String id) {
        request(RetrofitClient.getService().getRedPacketReceivers(id), mView::showDetail, mView::onSummaryFailed);
    }
}

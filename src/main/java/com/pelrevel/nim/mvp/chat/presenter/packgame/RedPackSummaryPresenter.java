/*
 * Sends one totals query for a team and range, then gives the view either the totals entity or the
 * failure message.
 */
package com.pelrevel.nim.mvp.chat.presenter.packgame;

import com.pelrevel.nim.mvp.chat.presenter.RedPackBasePresenter;
import com.pelrevel.nim.mvp.chat.view.RedPackSummaryView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The caller's game-packet totals in a team over a time range.
 */
public class RedPackSummaryPresenter extends RedPackBasePresenter<RedPackSummaryView> {

    public RedPackSummaryPresenter(RedPackSummaryView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** startTs and endTs are ms. */
    public void loadTotalInfo(String tid, String startTs, String endTs) {
        // startTs and endTs reach the server as the caller's strings, unparsed; the failure lambda
        // ignores code and entity, and no end callback is given.
        request(RetrofitClient.getService().getTeamRedPackTotal(tid, startTs, endTs),
                entity -> mView.onTotalInfoLoaded(entity),
                (code, msg, entity) -> mView.onTotalInfoFailed(msg), null);
    }
}

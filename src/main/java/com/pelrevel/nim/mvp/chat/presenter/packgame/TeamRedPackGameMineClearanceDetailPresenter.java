/*
 * Fetches one game packet's result by its id rpId and pushes it to the view. The refresh indicator
 * is stopped through the end callback passed to request, and failures pass on only the message.
 */
package com.pelrevel.nim.mvp.chat.presenter.packgame;

import com.pelrevel.nim.mvp.chat.presenter.RedPackBasePresenter;
import com.pelrevel.nim.mvp.chat.view.TeamRedPackGameMineClearanceDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads the result of a mine-clearance, gun-control or solitaire packet.
 */
public class TeamRedPackGameMineClearanceDetailPresenter
        extends RedPackBasePresenter<TeamRedPackGameMineClearanceDetailView> {

    public TeamRedPackGameMineClearanceDetailPresenter(TeamRedPackGameMineClearanceDetailView view,
                                                       LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadDetail(String rpId) {
        // The failure lambda drops the code and the entity and gives msg alone to onRequestFailed.
        request(RetrofitClient.getService().getTeamGamePackDetail(rpId),
                entity -> mView.showDetail(entity),
                (code, msg, entity) -> mView.onRequestFailed(msg),
                () -> mView.stopRefresh());
    }
}

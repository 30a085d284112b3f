/*
 * Fetches a team's game settings with the same getTeamGameConfig call that RedPackSendPresenter
 * uses, and hands the entity to the host view. On failure the server's message goes to
 * onGameTypeSelected, which the view takes as the text to show before the page closes.
 */
package com.pelrevel.nim.mvp.chat.presenter.packgame;

import com.pelrevel.nim.mvp.chat.presenter.RedPackBasePresenter;
import com.pelrevel.nim.mvp.chat.view.TeamRedPackGameMineClearanceView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads a team's game settings for the mine-clearance forms.
 */
public class TeamRedPackGameMineClearancePresenter extends RedPackBasePresenter<TeamRedPackGameMineClearanceView> {

    public TeamRedPackGameMineClearancePresenter(TeamRedPackGameMineClearanceView view,
                                                 LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadGameConfig(String tid) {
        request(RetrofitClient.getService().getTeamGameConfig(tid),
                entity -> mView.onEntityLoaded(entity),
                (code, msg, entity) -> mView.onGameTypeSelected(msg), null);
    }
}

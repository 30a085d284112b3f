/*
 * Sends three separate server queries, each keyed by the team id tid, and answers on the bound
 * view. Only requestFunctionState surrounds its request with onLoadStart and an onLoadEnd end
 * callback. The two switch queries show no loader, and all three send failure text to the same
 * onError.
 */
package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.TeamManageInfoView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads a team's function switches (top screen, customer service, links, tabs, with their counts) and the states of
 * its customer-service and link functions.
 */
public class TeamManageInfoPresenter extends ChatBasePresenter<TeamManageInfoView> {

    public TeamManageInfoPresenter(TeamManageInfoView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void requestFunctionState(String tid) {
        // Paired with the onLoadEnd callback that is passed as the last argument to request.
        mView.onLoadStart();
        request(RetrofitClient.getService().getTeamFunctionState(tid),
                state -> mView.showFunctionState(state),
                msg -> mView.onError(msg),
                () -> mView.onLoadEnd());
    }

    /**
     * Unlike requestFunctionState, passes no end callback; the list it gets sets the
     * customer-service switch.
     */
    public void requestMuteState(String tid) {
        request(RetrofitClient.getService().getTeamCustomerState(tid),
                states -> mView.updateMuteStateSwitch(states),
                msg -> mView.onError(msg));
    }

    public void requestUrlState(String tid) {
        request(RetrofitClient.getService().getTeamUrlState(tid),
                states -> mView.updateUrlSwitch(states),
                msg -> mView.onError(msg));
    }
}

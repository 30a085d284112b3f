package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.TeamProfileView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Asks the app's server whether the user may dismiss (owner) or quit a team now.
 */
public class TeamProfilePresenter extends ChatBasePresenter<TeamProfileView> {

    public TeamProfilePresenter(TeamProfileView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void checkDismissOrQuit(String tid) {
        request(RetrofitClient.getService().checkQuitTeam(tid),
                data -> mView.onDismissOrQuitConfirmed(data),
                msg -> mView.onTipMessage(msg));
    }
}

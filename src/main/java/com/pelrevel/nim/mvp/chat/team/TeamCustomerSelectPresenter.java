/*
 * Four candidate queries share one shape: each takes the team id, fetches a list and hands it to
 * its own view callback, and every failure becomes a bare onLoadFailed. Saving top-screen members
 * is the one write: it shows a loader, hides it through the end callback, and shows refusal text
 * in a toast.
 */
package com.pelrevel.nim.mvp.chat.team;

import com.pelrevel.nim.mvp.chat.presenter.ChatBasePresenter;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.presenter.chat.team.TeamCustomerSelectView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The entries that may be added to a team's dedicated lists (customer-service accounts, promotion links, members
 * for the top screen, page tabs), and saving the chosen top-screen members ("a,b," ids).
 */
public class TeamCustomerSelectPresenter extends ChatBasePresenter<TeamCustomerSelectView> {

    public TeamCustomerSelectPresenter(TeamCustomerSelectView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadCustomers(String tid) {
        // The failure message is dropped, so the view learns only that a load failed, not which
        // list.
        request(RetrofitClient.getService().getCustomerCandidates(tid),
                list -> mView.onCustomerListLoaded(list), msg -> mView.onLoadFailed());
    }

    public void loadUrls(String tid) {
        request(RetrofitClient.getService().getUrlCandidates(tid),
                list -> mView.onUrlListLoaded(list), msg -> mView.onLoadFailed());
    }

    public void loadWhiteBoardPowers(String tid) {
        request(RetrofitClient.getService().getWhiteBoardCandidates(tid),
                list -> mView.onWhiteBoardPowerListLoaded(list), msg -> mView.onLoadFailed());
    }

    public void loadTabs(String tid) {
        request(RetrofitClient.getService().getTabCandidates(tid),
                list -> mView.onTabListLoaded(list), msg -> mView.onLoadFailed());
    }

    public void saveWhiteBoardPowers(String tid, String ids) {
        mView.showLoading();
        // ids goes to the server in the caller's "a,b," form, and the response data is ignored on
        // success.
        request(RetrofitClient.getService().saveWhiteBoardPowers(tid, ids),
                data -> mView.onSubmitSuccess(), msg -> mView.showToast(msg), () -> mView.hideLoading());
    }
}

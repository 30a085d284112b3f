/*
 * Loads one of a team's dedicated lists through RetrofitClient. Each public loader passes its
 * service call and the matching show method of the view to the shared load method. load turns the
 * loading indicator on, hands the call to ChatBasePresenter.request, and on success shows the list
 * and then tells onEmpty when it is null or empty.
 */
package com.pelrevel.nim.presenter.chat.team;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.mvp.chat.presenter.ChatBasePresenter;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import io.reactivex.Observable;

/**
 * Loads one of a team's dedicated lists: its customer-service accounts, promotion links, members allowed to post
 * to the top screen, or page tabs. An empty list is also told through onEmpty.
 */
public class TeamDedicatedCustomerPresenter extends ChatBasePresenter<TeamCustomerSelectView> {

    public TeamDedicatedCustomerPresenter(TeamCustomerSelectView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadCustomers(String tid) {
        load(RetrofitClient.getService().getTeamCustomers(tid), items -> mView.showCustomers(items));
    }

    public void loadUrls(String tid) {
        load(RetrofitClient.getService().getTeamUrls(tid), items -> mView.showUrls(items));
    }

    public void loadScreenPermissions(String tid) {
        load(RetrofitClient.getService().getWhiteBoardPowers(tid), items -> mView.showScreenPermissions(items));
    }

    public void loadTabs(String tid) {
        load(RetrofitClient.getService().getTeamTabs(tid), items -> mView.showTabs(items));
    }

    /**
     * Generic over the element type, so the four list kinds share one path of loading, success,
     * empty, failure and hiding.
     */
    private <T> void load(Observable<ResponseInfo<List<T>>> call, Success<List<T>> show) {
        mView.showLoading();
        request(call, items -> {
            // The list is shown before onEmpty, so a page can first clear its old rows and then
            // show its empty state.
            show.onSuccess(items);
            if (items == null || items.isEmpty()) {
                mView.onEmpty();
            }
        }, msg -> mView.onLoadFailed(), () -> mView.hideLoading());
    }
}

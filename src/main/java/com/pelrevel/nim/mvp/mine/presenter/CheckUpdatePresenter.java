/*
 * Asks the server for the app's version list for the about page.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.CheckUpdateView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The about page's request: the app's versions.
 */
public class CheckUpdatePresenter extends MineBasePresenter<CheckUpdateView> {

    public CheckUpdatePresenter(CheckUpdateView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /**
     * Each call sends a new request, and the list goes to showUpdateList unchanged.
     */
    public void loadVersions() {
        request(RetrofitClient.getService().getVersionList(), mView::showUpdateList, null);
    }
}

/*
 * Loads the help question list and hands it to the view. On failure the server's message is
 * dropped, and the view only learns that loading failed.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.HelpCenterView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The help center's request: the questions.
 */
public class HelpCenterPresenter extends MineBasePresenter<HelpCenterView> {

    public HelpCenterPresenter(HelpCenterView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadHelpList() {
        request(RetrofitClient.getService().getHelpList(), mView::onHelpListLoaded, msg -> mView.onLoadFailed());
    }
}

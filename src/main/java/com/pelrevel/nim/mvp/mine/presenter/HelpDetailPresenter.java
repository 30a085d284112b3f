/*
 * Fetches one help entry by its id and passes it to the view. A failed request discards the
 * server's message, so the view can only show its generic failure state.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.HelpDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A help question's request: the question with its answer.
 */
public class HelpDetailPresenter extends MineBasePresenter<HelpDetailView> {

    public HelpDetailPresenter(HelpDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadHelpDetail(String id) {
        request(RetrofitClient.getService().getHelpDetail(id), mView::onDetailLoaded, msg -> mView.onLoadFailed());
    }
}

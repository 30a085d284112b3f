/*
 * Fetches the list of small-game types through MineBasePresenter.request and hands the answer
 * straight to the view, or the failure message to its load-failed callback.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.GameSmallSummaryView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The small-games records' request: the kinds of small game.
 */
public class GameSmallSummaryPresenter extends MineBasePresenter<GameSmallSummaryView> {

    public GameSmallSummaryPresenter(GameSmallSummaryView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadGameTypes() {
        request(RetrofitClient.getService().getSmallGameTypes(), mView::showGameTypes, mView::onLoadFailed);
    }
}

/*
 * Fetches the game hall's banners and game types through RetrofitClient, each with
 * FindBasePresenter's request helper, and hands the results to the view. The two loads are
 * independent and can be called in any order.
 */
package com.pelrevel.nim.feature.game.presenter;

import com.pelrevel.nim.feature.game.view.GameHallListView;
import com.pelrevel.nim.mvp.find.presenter.FindBasePresenter;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The game hall: its banner and its game types.
 */
public class GameHallListPresenter extends FindBasePresenter<GameHallListView> {

    public GameHallListPresenter(GameHallListView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadBanners() {
        // Unlike loadGameTypes, this passes null as the failure handler and has no final step.
        request(RetrofitClient.getService().getGameBanners(),
                banners -> mView.showBanners(banners),
                null);
    }

    public void loadGameTypes() {
        request(RetrofitClient.getService().getGameTypes(),
                types -> {
                    // showContent runs before showGameTypes, so the content area is visible when
                    // the tabs are filled; hideLoading is the last step passed to request.
                    mView.showContent();
                    mView.showGameTypes(types);
                },
                (code, msg) -> mView.showError(),
                () -> mView.hideLoading());
    }
}

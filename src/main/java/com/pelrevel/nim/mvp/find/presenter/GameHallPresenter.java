package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.GameHallView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads the lottery games of the game hall, each with the close time of its current issue.
 */
public class GameHallPresenter extends FindBasePresenter<GameHallView> {
    private static final int PAGE_SIZE = 20;

    public GameHallPresenter(GameHallView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadGameHalls() {
        mView.onLoading();
        request(RetrofitClient.getService().getGameHalls(0, PAGE_SIZE),
                page -> mView.onGameHallsLoaded(page.getList(), page.getTotal(), 0),
                (code, msg) -> mView.onLoadFailed(),
                () -> mView.onFinish());
    }
}

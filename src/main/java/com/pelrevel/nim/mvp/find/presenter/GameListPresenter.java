package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.GameListView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The red-packet rooms of one game type, and the check made before a room is entered.
 */
public class GameListPresenter extends FindBasePresenter<GameListView> {

    public GameListPresenter(GameListView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadGameList(int typeId) {
        mView.onLoadStart();
        request(RetrofitClient.getService().getGameRooms(typeId),
                page -> mView.onGamesLoaded(page.getList(), page.getTotal()),
                (code, msg) -> {
                    if (code == NETWORK_ERROR_CODE) {
                        mView.onLoadError();
                    } else {
                        mView.onLoadFailed(msg);
                    }
                });
    }

    /** Asks whether the user may enter the room; if so the room opens, otherwise the reason is shown. */
    public void enterGame(int roomId) {
        request(RetrofitClient.getService().enterRoom(roomId),
                room -> mView.openGameFragment(),
                (code, msg) -> mView.onLoadFailed(msg));
    }
}

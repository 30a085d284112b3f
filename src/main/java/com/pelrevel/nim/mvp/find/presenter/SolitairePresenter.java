package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.SolitaireView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The solitaire room: its packets, its rules, its red-packet rain, the rooms beside it, and starting a chain.
 */
public class SolitairePresenter extends FindBasePresenter<SolitaireView> {

    public SolitairePresenter(SolitaireView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** The room's packets after lastId (all when empty). */
    public void loadChatMessages(String lastId, final int gameId) {
        mView.onGameStart();
        request(RetrofitClient.getService().getRoomChat(lastId, gameId),
                messages -> mView.appendChatMessages(messages, gameId),
                null,
                () -> mView.onGameEnd());
    }

    public void loadGameConfig(int gameId) {
        request(RetrofitClient.getService().getRoomConfig(gameId),
                config -> mView.setPackageConfig(config),
                null);
    }

    public void loadRainConfig(int gameId) {
        request(RetrofitClient.getService().getRainConfig(gameId),
                config -> mView.setRainConfig(config),
                null);
    }

    public void loadVipRooms(final int parentId) {
        request(RetrofitClient.getService().getVipRooms(parentId),
                rooms -> mView.showVipRooms(rooms, parentId),
                (code, msg) -> mView.showMessage(msg));
    }

    /** The caller starts a chain: its first packet goes into the room. */
    public void startGame(int gameId) {
        request(RetrofitClient.getService().startSolitaire(gameId),
                sent -> mView.onChatRefresh(),
                (code, msg) -> mView.onJoinError(String.valueOf(code), msg));
    }
}

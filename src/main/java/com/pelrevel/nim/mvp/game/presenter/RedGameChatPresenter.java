/*
 * Runs the requests of a mine or golden-gun room: its packets after a given id, its packet rules,
 * its rain settings and the neighbouring VIP rooms. onRequestStart and onRequestEnd bracket each
 * packet load, and the end hook fires after success or failure. Refusals of the rules and VIP
 * requests go to onError; the rain-settings request passes no failure handler.
 */
package com.pelrevel.nim.mvp.game.presenter;

import com.pelrevel.nim.mvp.find.presenter.FindBasePresenter;
import com.pelrevel.nim.mvp.game.view.RedGameChatView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A mine / golden-gun room: its packets, its rules, its red-packet rain and the rooms beside it.
 */
public class RedGameChatPresenter extends FindBasePresenter<RedGameChatView> {

    public RedGameChatPresenter(RedGameChatView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** The room's packets after lastId (all when empty). */
    public void loadChatHistory(String lastId, int roomId) {
        mView.onRequestStart();
        request(RetrofitClient.getService().getRoomChat(lastId, roomId),
                list -> {
                    // A null or empty list counts as empty and calls onLoadEmpty instead of
                    // onChatLoaded; onLoadComplete follows in both cases.
                    if (list == null || list.isEmpty()) {
                        mView.onLoadEmpty();
                    } else {
                        mView.onChatLoaded(list, 0);
                    }
                    mView.onLoadComplete();
                },
                (code, msg) -> mView.onLoadFailed(msg),
                () -> mView.onRequestEnd());
    }

    public void loadPackageConfig(int roomId) {
        request(RetrofitClient.getService().getRoomConfig(roomId),
                config -> mView.onPackageConfigLoaded(config),
                (code, msg) -> mView.onError(msg));
    }

    public void loadRainConfig(int roomId) {
        request(RetrofitClient.getService().getRainConfig(roomId),
                config -> mView.onRainConfigLoaded(config),
                null);
    }

    public void loadVipRooms(int parentId) {
        // The view receives 0 as the second argument, not parentId.
        request(RetrofitClient.getService().getVipRooms(parentId),
                rooms -> mView.onVipRoomsLoaded(rooms, 0),
                (code, msg) -> mView.onError(msg));
    }
}

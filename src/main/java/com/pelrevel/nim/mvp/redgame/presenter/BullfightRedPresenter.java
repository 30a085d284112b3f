/*
 * Drives the bullfight room page through BullfightRedView: each method sends one server request
 * keyed by a game or parent id and turns the answer into view callbacks. loadRedPackets and
 * loadResults each lock their own kind of load before the request and unlock it in their last
 * callback. The packet load's last callback also calls onLoadResults, which lets the page follow
 * packets with results. Rain config and VIP rooms are loaded on their own and touch no lock.
 */
package com.pelrevel.nim.mvp.redgame.presenter;

import com.pelrevel.nim.mvp.find.presenter.FindBasePresenter;
import com.pelrevel.nim.mvp.redgame.view.BullfightRedView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The bullfight room: its packets and their results, its rules, its red-packet rain and the rooms beside it. Each
 * load of packets is followed by a load of results.
 */
public class BullfightRedPresenter extends FindBasePresenter<BullfightRedView> {

    public BullfightRedPresenter(BullfightRedView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadPackageConfig(int gameId) {
        request(RetrofitClient.getService().getRoomConfig(gameId),
                config -> mView.onConfigLoaded(config),
                (code, msg) -> mView.onRequestError(msg));
    }

    /** The room's packets after lastId (all when empty). */
    public void loadRedPackets(String lastId, int gameId) {
        // The lock comes before onRequestStart and the request, and is lifted only in the last
        // callback, so the page can refuse a second packet load that overlaps this one.
        mView.lockRedLoad();
        mView.onRequestStart();
        request(RetrofitClient.getService().getBullfightPackets(lastId, gameId),
                packets -> {
                    // A null or empty list goes to onNoData instead of onRedPacketsLoaded; the
                    // page index passed here is always 0.
                    if (packets == null || packets.isEmpty()) {
                        mView.onNoData();
                    } else {
                        mView.onRedPacketsLoaded(packets, 0);
                    }
                },
                (code, msg) -> mView.onRequestError(msg),
                () -> {
                    mView.unlockRedLoad();
                    // Results are asked for only after the packet lock is lifted, which keeps the
                    // packet-then-result order for each load.
                    mView.onLoadResults();
                });
    }

    /** The room's settled packets after lastId (all when empty). */
    public void loadResults(String lastId, int gameId) {
        mView.lockResultLoad();
        mView.onLoadStart();
        request(RetrofitClient.getService().getBullfightResults(lastId, gameId),
                results -> {
                    // Unlike loadRedPackets, a null or empty result list tells the view nothing.
                    if (results != null && !results.isEmpty()) {
                        mView.onResultsReceived(results, 0);
                    }
                },
                (code, msg) -> mView.onRequestError(msg),
                () -> mView.unlockResultLoad());
    }

    public void loadRainConfig(int gameId) {
        request(RetrofitClient.getService().getRainConfig(gameId),
                config -> {
                    mView.onRainConfigLoaded(config);
                    // isTimeToRain of 1 starts the rain; any other value, 0 included, ends it,
                    // after the config itself has reached the view.
                    if (config.getIsTimeToRain() == 1) {
                        mView.onRainStarted();
                    } else {
                        mView.onRainEnded();
                    }
                },
                null);
    }

    public void loadVipRooms(int parentId) {
        // A refused VIP-room request goes to showMessage, not onRequestError as the other loads
        // do.
        request(RetrofitClient.getService().getVipRooms(parentId),
                rooms -> mView.updateVipRooms(rooms, 0),
                (code, msg) -> mView.showMessage(msg));
    }
}

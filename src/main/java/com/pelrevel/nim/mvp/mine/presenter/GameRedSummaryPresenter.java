package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.TopBarBackClickListener;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The red-packet hall records' requests: the rooms of a game, a page of the caller's red packets and the receivers
 * of one. An answer to a page or receivers request made before {@link #cancelRequests()} is dropped; the rooms
 * answer is always taken, since the rooms are asked for only once.
 */
public class GameRedSummaryPresenter extends MineBasePresenter<TopBarBackClickListener> {
    /** Counts the requests cancelled; an answer is taken only while it is unchanged. */
    private int generation;

    public GameRedSummaryPresenter(TopBarBackClickListener view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadSummary(String type, final String redType, String keyword, String startTime, String endTime,
                            final int page) {
        final int asked = generation;
        request(RetrofitClient.getService().getHallRecords(type, redType, keyword, startTime, endTime, page), result -> {
            if (asked == generation) {
                mView.stopRefresh();
                mView.onSummaryLoaded(result, page, result.getTotal(), redType);
            }
        }, msg -> {
            if (asked == generation) {
                mView.stopRefresh();
                mView.onLoadFailed(msg);
            }
        });
    }

    public void loadRooms(String type) {
        request(RetrofitClient.getService().getHallRooms(type), mView::onRoomsLoaded, mView::onWarning);
    }

    public void loadDetail(String id) {
        final int asked = generation;
        request(RetrofitClient.getService().getRedPacketReceivers(id), result -> {
            if (asked == generation) {
                mView.onDetailLoaded(result);
            }
        }, msg -> {
            if (asked == generation) {
                mView.onTip(msg);
            }
        });
    }

    /** Drops the answers of the requests on their way. */
    public void cancelRequests() {
        generation++;
    }
}

/*
 * Loads a page of a game's past draws and passes the requested page number back with the list and
 * the total. The end hook calls finishRefresh after success or failure.
 */
package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.LotteryRecordView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The past draws of a lottery game, {@link #PAGE_SIZE} a page.
 */
public class LotteryRecordPresenter extends FindBasePresenter<LotteryRecordView> {
    /**
     * The request sends only the game type and the page number, not this size.
     */
    public static final int PAGE_SIZE = 10;

    public LotteryRecordPresenter(LotteryRecordView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadLotteryRecords(String gameType, final int page) {
        mView.onLoadStart();
        request(RetrofitClient.getService().getLotteryRecords(gameType, page),
                result -> mView.onLotteryLoaded(result.getList(), page, result.getTotal()),
                (code, msg) -> mView.onLoadFailed(),
                () -> mView.finishRefresh());
    }
}

package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.RedPacketRecodeInView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The red packets the caller received: the total and the list, PAGE_SIZE rows at a time.
 */
public class RedPacketRecodeInPresenter extends RedPackBasePresenter<RedPacketRecodeInView> {
    static final int PAGE_SIZE = 20;

    public RedPacketRecodeInPresenter(RedPacketRecodeInView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadHeadInfo() {
        request(RetrofitClient.getService().getRedPacketInHead(), head -> mView.onHeadInfoLoaded(head), null, null);
    }

    /** The rows from offset on. */
    public void loadRecords(final int offset) {
        mView.showLoadingIfEmpty();
        request(RetrofitClient.getService().getRedPacketInList(offset, PAGE_SIZE),
                page -> mView.onRecordsLoaded(offset, page.getList(), page.getTotal()),
                (code, msg, page) -> mView.onLoadMoreFailed(), null);
    }
}

package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.RedPacketRecodeOutView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The red packets the caller sent: the total and the list, PAGE_SIZE rows at a time.
 */
public class RedPacketRecodeOutPresenter extends RedPackBasePresenter<RedPacketRecodeOutView> {
    static final int PAGE_SIZE = 20;

    public RedPacketRecodeOutPresenter(RedPacketRecodeOutView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadHeadInfo() {
        request(RetrofitClient.getService().getRedPacketOutHead(), head -> mView.showHeadInfo(head), null, null);
    }

    /** The rows from offset on. */
    public void loadRedOutList(final int offset) {
        mView.onLoading();
        request(RetrofitClient.getService().getRedPacketOutList(offset, PAGE_SIZE),
                page -> mView.onDataLoaded(offset, page.getList(), page.getTotal()),
                (code, msg, page) -> mView.onLoadFailed(), null);
    }
}

/*
 * Three requests on the timed packet. Loading its state is the only one that shows a loading state
 * first, and it switches the view to an error state on failure. The receiver list has no failure
 * handler, and taking a share shows the server's message as a toast.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.TimeRedView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The timed red packet page's requests: the packet's state, who got a share, and taking the caller's share.
 */
public class TimeRedPresenter extends MineBasePresenter<TimeRedView> {

    public TimeRedPresenter(TimeRedView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadTimeRed() {
        mView.showLoadingIfEmpty();
        request(RetrofitClient.getService().getTimeRed(), mView::onTimeRedLoaded, msg -> mView.onError());
    }

    public void loadRedList() {
        request(RetrofitClient.getService().getTimeRedList(), mView::onRedListLoaded, null);
    }

    public void receiveRed(String sendRecordId) {
        request(RetrofitClient.getService().receiveTimeRed(sendRecordId), mView::onReceiveSuccess, mView::showToast);
    }
}

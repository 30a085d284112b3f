/*
 * Drives the feedback page. It loads the feedback types, fetches an upload token for the pictures,
 * then submits the feedback with the pictures' addresses. The token and submit requests share
 * fail, which ends the loading state and shows the server's message.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.FeedBackView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The feedback page's requests: the feedback types, an upload token for the pictures, then the feedback.
 */
public class FeedBackPresenter extends MineBasePresenter<FeedBackView> {

    public FeedBackPresenter(FeedBackView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadFeedBackTypes() {
        // A failure here only shows a toast and leaves the loading state alone, unlike the token
        // and submit requests.
        request(RetrofitClient.getService().getFeedBackTypes(), mView::onTypesLoaded, mView::showToast);
    }

    public void requestUploadToken() {
        request(RetrofitClient.getService().getMineUploadToken(), mView::onTokenReceived, this::fail);
    }

    public void submitFeedBack(String typeId, String content, String phone, String urls, String deviceJson) {
        request(RetrofitClient.getService().submitFeedBack(typeId, content, phone, urls, deviceJson),
                result -> {
                    mView.hideLoading();
                    mView.onSubmitSuccess();
                }, this::fail);
    }

    /**
     * hideLoading runs before the toast, so the loading state ends on each failed token or submit
     * request.
     */
    private void fail(String msg) {
        mView.hideLoading();
        mView.showToast(msg);
    }
}

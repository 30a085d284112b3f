package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.mvp.mine.view.ComplaintsView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The complaint page's requests: an upload token for the pictures, then the complaint.
 */
public class ComplaintsPresenter extends MineBasePresenter<ComplaintsView> {

    public ComplaintsPresenter(ComplaintsView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getUploadToken() {
        request(RetrofitClient.getService().getMineUploadToken(), mView::onTokenReceived, this::fail);
    }

    /** object: the user, group, link or article complained about; type: what it is; urls: the pictures. */
    public void submitComplaint(String object, String phone, String content, String urls, String type, String url,
                                String deviceJson) {
        request(RetrofitClient.getService().submitComplaint(object, phone, content, urls, type, url, deviceJson),
                result -> {
                    mView.hideLoading();
                    mView.onSubmitSuccess(result == null ? new EmptyData() : result);
                }, this::fail);
    }

    private void fail(String msg) {
        mView.hideLoading();
        mView.showToast(msg);
    }
}

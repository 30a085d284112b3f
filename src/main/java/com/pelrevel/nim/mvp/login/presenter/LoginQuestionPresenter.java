package com.pelrevel.nim.mvp.login.presenter;

import com.pelrevel.nim.mvp.login.view.LoginQuestionView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A login problem: an upload token for its pictures, then the problem with the pictures' addresses.
 * A failure ends the page's loading and shows the server's message.
 */
public class LoginQuestionPresenter extends LoginBasePresenter<LoginQuestionView> {

    public LoginQuestionPresenter(LoginQuestionView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getUploadToken() {
        request(RetrofitClient.getService().getLoginUploadToken(), mView::onUploadTokenLoaded, (code, msg) -> {
            fail(msg);
            mView.onUploadTokenFailed();
        });
    }

    public void submit(String content, String images, String contact, String deviceInfo, String account) {
        request(RetrofitClient.getService().submitLoginQuestion(content, images, contact, deviceInfo, account),
                result -> {
                    mView.hideLoading();
                    mView.onSubmitSuccess();
                }, (code, msg) -> {
                    fail(msg);
                    mView.onSubmitFailed(msg);
                });
    }

    private void fail(String msg) {
        mView.hideLoading();
        mView.showToast(msg);
    }
}

/*
 * Turns the server's scan configuration into a scanner web page. A zero code with a non-empty
 * result gives the page address, the user id is added to it, and WebViewActvity opens it under the
 * 扫一扫 title. Any other answer, or a network error, shows a toast instead.
 */
package com.pelrevel.nim.dialog;

import android.net.Uri;
import android.text.TextUtils;

import com.pelrevel.library.utils.ToastUtils;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.module.main.ui.WebViewActvity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The scan configuration: the server answers the address of its scanner page, which opens in the
 * in-app web page with the caller's user id.
 */
class MainMoreMenuObserver implements Observer<ResponseInfo<String>> {
    final MainMorePopup popup;
    final String userId;

    MainMoreMenuObserver(MainMorePopup popup, String userId) {
        this.popup = popup;
        this.userId = userId;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<String> response) {
        // A non-zero code and an empty address both fail; the server's message shows, or a
        // fallback text when that message is empty.
        if (response.getCode() != 0 || TextUtils.isEmpty(response.getResult())) {
            ToastUtils.show(popup.context, TextUtils.isEmpty(response.getMsg()) ? "扫一扫暂不可用" : response.getMsg());
            return;
        }
        // Example: result scan?x=1 with userId 42 becomes scan?x=1&userId=42, keeping parameters
        // already present; a null id is sent as an empty value.
        String url = Uri.parse(response.getResult()).buildUpon()
                .appendQueryParameter("userId", userId == null ? "" : userId).build().toString();
        WebViewActvity.start(popup.host.getActivity(), "扫一扫", url);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(popup.context, "网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}

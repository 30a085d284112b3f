/*
 * Handles the reply to the request for the caller's sign-in state. Code 0 hands the result to the
 * dialog's bindSignInfo. Any other code, or a network error, becomes a short toast and leaves the
 * dialog as it was.
 */
package com.pelrevel.nim.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelrevel.nim.api.result.entity.SignInfo;
import com.pelrevel.nim.module.mine.ui.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The caller's sign-in state: fills the dialog's seven days; a failure is told on the activity
 * that was on top when the request started.
 */
class SignInfoObserver implements Observer<BaseResponse<SignInfo>> {
    final SignInDialog dialog;
    final Activity activity;

    SignInfoObserver(SignInDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<SignInfo> response) {
        if (response.getCode() == 0) {
            dialog.bindSignInfo(response.getResult());
        } else {
            // An empty msg falls back to a fixed text, so the toast is never blank.
            toast(TextUtils.isEmpty(response.getMsg()) ? "获取签到信息失败" : response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        toast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    private void toast(String msg) {
        // Toasts use the stored activity rather than the dialog's context; with no activity the
        // message is dropped.
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}

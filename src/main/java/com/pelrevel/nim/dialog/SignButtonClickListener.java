/*
 * Sends the sign-in request when the dialog's button is tapped, on an IO thread with replies
 * handled on the main thread, and turns the reply into a refreshed dialog or a toast. The button
 * is switched off before the request and switched back on only after a refusal or a network error,
 * so after a successful sign-in it stays off.
 */
package com.pelrevel.nim.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelrevel.nim.api.result.entity.SignInfo;
import com.pelrevel.nim.module.mine.ui.BaseResponse;
import com.pelrevel.nim.network.RetrofitClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 点击签到: signs in for today; the answer (the new streak) refreshes the dialog, a refusal shows
 * its message. The button stays disabled while the request is on its way.
 */
class SignButtonClickListener implements View.OnClickListener {
    final SignInDialog dialog;

    SignButtonClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Disabling before subscribing keeps a second tap from sending another sign-in while this
        // one is unanswered.
        dialog.signButton.setEnabled(false);
        RetrofitClient.getService().signIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<SignInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<SignInfo> response) {
                        // Code 0 is the only success; the result goes to bindSignInfo, which
                        // redraws the days with the new streak.
                        if (response.getCode() == 0) {
                            dialog.bindSignInfo(response.getResult());
                            Toast.makeText(dialog.getContext(), "签到成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // A refusal re-enables the button so the user can try again; an empty
                            // msg falls back to a fixed text, so the toast is never blank.
                            dialog.signButton.setEnabled(true);
                            Toast.makeText(dialog.getContext(), TextUtils.isEmpty(response.getMsg()) ? "签到失败" : response.getMsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure also re-enables the button, with a generic network
                        // message.
                        dialog.signButton.setEnabled(true);
                        Toast.makeText(dialog.getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

/*
 * Receives the server's answer to the pay password check and picks one of three outcomes. Code 0
 * submits the order, the password-error code with a result reopens the password dialog, and
 * anything else shows the server's message.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.PwdErrorEntity;
import com.pelrevel.nim.mvp.mine.presenter.WithdrawalPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The pay password check before an order: right places the order; wrong shows the tries left; any other refusal
 * shows its message.
 */
class QueryOrderObserver implements Observer<ResponseInfo<PwdErrorEntity>> {
    final ConfirmOrderFragment fragment;

    QueryOrderObserver(ConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<PwdErrorEntity> response) {
        // Code 0 means the password was accepted, so the order is placed through submitOrder.
        if (response.getCode() == 0) {
            fragment.submitOrder();
        } else if (response.getCode() == WithdrawalPresenter.PAY_PWD_ERROR && response.getResult() != null) {
            PwdErrorEntity error = response.getResult();
            // Tries left is the maximum minus the wrong tries so far: a maximum of 5 with 2 wrong
            // shows 3.
            fragment.showPasswordDialog(error.getMaxPwdErrCount() - error.getErrPayPwdCount());
        } else {
            // This covers the password-error code when it arrives without a result, as well as
            // every other non-zero code.
            fragment.showToast(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any network or parsing failure shows a fixed "try again later" toast; the order is not
        // placed.
        fragment.showToast("网络异常，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}

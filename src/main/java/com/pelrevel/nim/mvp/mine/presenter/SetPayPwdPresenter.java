/*
 * Sends the new pay password exactly as given. On success it calls only the view's onSetSuccess
 * and ignores the body. A refusal shows the server's message as a toast.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.ChangePwdView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Sets the caller's first pay password.
 */
public class SetPayPwdPresenter extends MineBasePresenter<ChangePwdView> {

    public SetPayPwdPresenter(ChangePwdView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void setPayPwd(String payPwd) {
        request(RetrofitClient.getService().setPayPwd(payPwd), result -> mView.onSetSuccess(), mView::showToast);
    }
}

/*
 * Sends the old and new pay passwords in one call; success tells the view the change took, and the
 * second callback passes its message to the view's showToast.
 */
package com.pelrevel.nim.mvp.account.presenter;

import com.pelrevel.nim.mvp.mine.presenter.MineBasePresenter;
import com.pelrevel.nim.mvp.mine.view.ChangePwdView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Changes the caller's pay password; the old one must be right.
 */
public class ChangePwdPresenter extends MineBasePresenter<ChangePwdView> {

    public ChangePwdPresenter(ChangePwdView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void changePayPwd(String oldPwd, String newPwd) {
        // The success result is ignored; only the fact of success reaches the view.
        request(RetrofitClient.getService().changePayPwd(oldPwd, newPwd), result -> mView.onPwdChangeSuccess(),
                mView::showToast);
    }
}

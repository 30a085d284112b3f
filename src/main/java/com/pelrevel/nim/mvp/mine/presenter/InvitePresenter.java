/*
 * Two independent requests that share one failure callback on the view, so a failed poster and a
 * failed invite lookup look the same to the page. The calls may run in either order and keep no
 * state here.
 */
package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.mvp.mine.view.InviteView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The invite page's requests: the caller's invite code and the share poster.
 */
public class InvitePresenter extends MineBasePresenter<InviteView> {

    public InvitePresenter(InviteView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadInviteInfo() {
        request(RetrofitClient.getService().getInviteInfo(), mView::showInviteInfo, mView::onLoadFailed);
    }

    public void loadPoster() {
        request(RetrofitClient.getService().getPoster(), mView::showPoster, mView::onLoadFailed);
    }
}

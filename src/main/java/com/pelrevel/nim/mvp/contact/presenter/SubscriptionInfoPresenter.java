/*
 * Sends two requests for one account id: a profile read shown through showInfo, and a follow or
 * unfollow. For the follow or unfollow the server's result is ignored, and the view is told only
 * the operation it asked for; both requests report failure text through showToast.
 */
package com.pelrevel.nim.mvp.contact.presenter;

import com.pelrevel.nim.mvp.contact.view.SubscriptionInfoView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A subscription account's profile as the user sees it, and following or unfollowing it.
 */
public class SubscriptionInfoPresenter extends ContactBasePresenter<SubscriptionInfoView> {

    public SubscriptionInfoPresenter(SubscriptionInfoView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadInfo(String id) {
        request(RetrofitClient.getService().getSubscriptionInfo(id), result -> mView.showInfo(result),
                msg -> mView.showToast(msg));
    }

    /** operation: 1 follow, 0 unfollow. */
    public void operate(String id, final int operation) {
        // operation is captured by the success lambda, which echoes 1 or 0 back to
        // onOperationResult.
        request(RetrofitClient.getService().operateSubscription(id, operation),
                result -> mView.onOperationResult(operation), msg -> mView.showToast(msg));
    }
}

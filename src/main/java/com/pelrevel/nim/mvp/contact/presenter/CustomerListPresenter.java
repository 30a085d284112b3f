/*
 * Loads the customer-service list on each call and brackets it with onRequestStarted, then either
 * onRequestDone or onRequestFailed, so both paths end the view's request state.
 */
package com.pelrevel.nim.mvp.contact.presenter;

import com.pelrevel.nim.mvp.contact.view.CustomerListView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The customer-service accounts the user can chat with.
 */
public class CustomerListPresenter extends ContactBasePresenter<CustomerListView> {

    public CustomerListPresenter(CustomerListView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadCustomers() {
        mView.onRequestStarted();
        request(RetrofitClient.getService().getCustomerList(), result -> {
            // The done signal comes before the list is shown, and on failure the failed signal
            // comes before the toast.
            mView.onRequestDone();
            mView.showCustomers(result);
        }, msg -> {
            mView.onRequestFailed();
            mView.showToast(msg);
        });
    }
}

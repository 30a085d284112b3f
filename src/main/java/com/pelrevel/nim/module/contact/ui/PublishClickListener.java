package com.pelrevel.nim.module.contact.ui;

import android.support.v4.app.Fragment;

import io.reactivex.functions.Consumer;

/**
 * An event on the bus "BUS_CUSTOMER": the customer-service accounts changed, so the customer tab (when shown) loads
 * its list again.
 */
class PublishClickListener implements Consumer<Object> {
    final ContactNewFragment fragment;

    PublishClickListener(ContactNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) {
        if (fragment.getView() == null) {
            return;
        }
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof CustomerListFragment && page.getView() != null) {
                ((CustomerListFragment) page).loadData();
            }
        }
    }
}

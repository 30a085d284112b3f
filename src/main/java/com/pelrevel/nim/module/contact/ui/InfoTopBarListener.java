package com.pelrevel.nim.module.contact.ui;

import android.view.View;

/**
 * The subscription profile's back button: back to the page below, or out of the host activity when the profile is
 * its only page.
 */
class InfoTopBarListener implements View.OnClickListener {
    final SubscriptionInfoFragment fragment;

    InfoTopBarListener(SubscriptionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getFragmentManager() != null && fragment.getFragmentManager().getBackStackEntryCount() > 0) {
            fragment.pop();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}

/*
 * Maps the position of the tapped item in the more menu to an action on the account loaded in
 * fragment.info; any other position does nothing.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.module.mine.ui.ComplaintsFragment;

/**
 * The subscription profile's "more" menu: 0 share with a friend, 1 unfollow, 2 complain.
 */
class MoreActionListener implements BaseQuickAdapter.OnItemClickListener {
    final SubscriptionInfoFragment fragment;

    MoreActionListener(SubscriptionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Until info has loaded there is no account to act on, so every tap is ignored.
        if (fragment.info == null) {
            return;
        }
        switch (position) {
            case 0:
                fragment.forward();
                break;
            case 1:
                fragment.follow(0);
                break;
            case 2:
                // The complaint page gets the name joined straight to the ID, so name "News" with
                // ID "12" gives "News12". Its second argument is the string "3".
                fragment.start(ComplaintsFragment.newInstance(fragment.info.getName() + fragment.info.getId(), "3"));
                break;
            default:
                break;
        }
    }
}

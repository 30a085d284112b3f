package com.pelrevel.nim.module.contact.ui;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;

/**
 * The friend list; after each load the footer counts the friends, the empty text shows when there is none, and the
 * page is told the load is done.
 */
class FriendListAdapter extends ContactDataAdapter {
    final FriendListFragment fragment;

    FriendListAdapter(FriendListFragment fragment, Context context, ContactGroupStrategy strategy, ContactDataProvider provider) {
        super(context, strategy, provider);
        this.fragment = fragment;
    }

    @Override
    protected void onPostLoad(boolean empty, String queryText, boolean all) {
        if (fragment.footerCountText != null) {
            fragment.footerCountText.setText(NimUIKit.getContactProvider().getMyFriendsCount() + "位好友");
        }
        if (fragment.mTvEmpty != null) {
            fragment.mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        fragment.onReloadCompleted();
    }
}

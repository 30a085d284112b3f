/*
 * Handles both actions of a black-list row: a tap pushes the user's profile page, and the remove
 * button asks the friend service to take the account off the black list. The removal is
 * asynchronous. Only on success does the callback drop the user from the fragment's list and
 * redraw, so after a failure the row stays and just a message shows.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.module.contact.adapter.ContactAdapter;

/**
 * A black-list row: a tap opens the user's profile; its delete button takes the user off the black list.
 */
class BlackListItemListener implements ContactAdapter.ItemListener {
    final BlackListFragment fragment;

    BlackListItemListener(BlackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(UserInfo user) {
        // Only the account string is passed to the profile page.
        fragment.start(UserProfileFragment.newInstance(user.getAccount()));
    }

    @Override
    public void onRemove(final UserInfo user) {
        NIMClient.getService(FriendService.class).removeFromBlackList(user.getAccount())
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // List.remove uses equals, so this drops the first element equal to the
                        // tapped user.
                        fragment.blackUsers.remove(user);
                        // The list was changed in place, so the adapter is told to redraw all
                        // rows.
                        fragment.adapter.notifyDataSetChanged();
                        fragment.showToast("移出黑名单成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        fragment.showToast("移出黑名单失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        fragment.showToast("移出黑名单失败");
                    }
                });
    }
}

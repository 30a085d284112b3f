/*
 * Checks, before a friend request is written, that the shown account is set, is not the caller's
 * own and is not already a friend; only when all three pass does the view open the page that
 * writes the request.
 */
package com.pelrevel.nim.mvp.contact.presenter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.nim.mvp.contact.view.UserProfileView;
import com.pelrevel.nim.util.AccountManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Adding the user shown as a friend: a friend request with a message, written on the next page.
 */
public class UserProfilePresenter extends BasePresenter<UserProfileView> {

    public UserProfilePresenter(UserProfileView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void addFriend() {
        String account = mView.getAccount();
        // A null or empty account ends the call silently: no toast and no page.
        if (account == null || account.isEmpty()) {
            return;
        }
        if (account.equals(AccountManager.getAccount())) {
            mView.showToast("不能添加自己为好友");
        } else if (NIMClient.getService(FriendService.class).isMyFriend(account)) {
            mView.showToast("对方已经是你的好友");
        } else {
            mView.openEditProfile();
        }
    }
}

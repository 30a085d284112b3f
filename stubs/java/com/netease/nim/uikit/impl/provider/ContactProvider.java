// Stand-in for the IM UIKit (com.netease.nim.uikit): the friends of the account logged in, from the SDK.
package com.netease.nim.uikit.impl.provider;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;
import java.util.Map;

public class ContactProvider {
    private static FriendService service() {
        return NIMClient.getService(FriendService.class);
    }

    public List<String> getUserAccounts() {
        return service().getFriendAccounts();
    }

    public int getMyFriendsCount() {
        return service().getFriendAccounts().size();
    }

    public boolean isMyFriend(String account) {
        return account != null && service().isMyFriend(account);
    }

    /** Null when there is none or the account is no friend. */
    public String getAlias(String account) {
        Friend friend = account == null ? null : service().getFriendByAccount(account);
        return friend == null ? null : friend.getAlias();
    }

    /** Null when there is none or the account is no friend. */
    public Map<String, Object> getExtension(String account) {
        Friend friend = account == null ? null : service().getFriendByAccount(account);
        return friend == null ? null : friend.getExtension();
    }
}

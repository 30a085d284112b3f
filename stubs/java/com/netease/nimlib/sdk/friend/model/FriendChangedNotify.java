// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.friend.model;

import java.util.List;

public class FriendChangedNotify {
    private final List<String> addedOrUpdated;
    private final List<String> deleted;

    public FriendChangedNotify(List<String> addedOrUpdated, List<String> deleted) {
        this.addedOrUpdated = addedOrUpdated;
        this.deleted = deleted;
    }

    public List<String> getAddedOrUpdatedFriendAccounts() {
        return addedOrUpdated;
    }

    public List<String> getDeletedFriendAccounts() {
        return deleted;
    }
}

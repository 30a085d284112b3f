// Stand-in for the IM UIKit (com.netease.nim.uikit): told when friends or the blacklist change (and when team members change).
package com.netease.nim.uikit.api.model.contact;

import java.util.List;

public interface ContactChangedObserver {
    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddUserToBlackList(List<String> accounts);

    void onRemoveUserFromBlackList(List<String> accounts);

    /** Members of a team changed; only some observers care. */
    default void onTeamMemberUpdate() {
    }
}

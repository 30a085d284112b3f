// Stand-in for the IM UIKit (com.netease.nim.uikit): the unread count on the launcher icon.
package com.netease.nim.uikit.common.badger;

/** Android gives apps no way to set a count on the launcher icon, so nothing is shown. */
public final class Badger {
    private Badger() {
    }

    public static void updateBadgerCount(int unreadCount) {
    }
}

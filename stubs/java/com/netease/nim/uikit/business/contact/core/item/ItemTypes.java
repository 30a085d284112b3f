// Stand-in for the IM UIKit (com.netease.nim.uikit): the item types of contact lists.
package com.netease.nim.uikit.business.contact.core.item;

public final class ItemTypes {
    public static final int LABEL = -1;
    public static final int FRIEND = 1;
    public static final int TEAM = 2;
    public static final int TEAM_MEMBER = 3;
    public static final int MSG = 4;
    /** The provider type for the advanced teams alone; their items are of type TEAM. */
    public static final int ADVANCED_TEAM = TEAM | 0x20000;

    private ItemTypes() {
    }
}

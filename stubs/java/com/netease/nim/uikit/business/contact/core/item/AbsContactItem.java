// Stand-in for the IM UIKit (com.netease.nim.uikit): a row of a contact list.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    /** The row's type (see ItemTypes): it picks the row's view holder. */
    public abstract int getItemType();

    /** The group the row belongs to by default (see ContactGroupStrategy.belongs), or null. */
    public abstract String belongsGroup();
}

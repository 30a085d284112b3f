// Stand-in for the IM UIKit (com.netease.nim.uikit): the title row of a group in a contact list.
package com.netease.nim.uikit.business.contact.core.item;

public class LabelItem extends AbsContactItem {
    private final String text;

    public LabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return ItemTypes.LABEL;
    }

    @Override
    public String belongsGroup() {
        return null;
    }
}

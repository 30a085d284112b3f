// Stand-in for the IM UIKit (com.netease.nim.uikit): gives the rows of a contact list for a query.
package com.netease.nim.uikit.business.contact.core.query;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.List;

public interface IContactDataProvider {
    List<AbsContactItem> provide(TextQuery query);
}

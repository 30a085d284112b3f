// Stand-in for the IM UIKit (com.netease.nim.uikit): picks the contacts whose ids are (or, not excluding, are not) in a list.
package com.netease.nim.uikit.business.contact.core.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContactIdFilter implements ContactItemFilter {
    private final List<String> ids;
    private final boolean exclude;

    /** Picks the contacts with these ids. */
    public ContactIdFilter(Collection<String> ids) {
        this(ids, true);
    }

    /** exclude: picks the contacts with these ids; otherwise the contacts without them. */
    public ContactIdFilter(Collection<String> ids, boolean exclude) {
        this.ids = ids == null ? new ArrayList<String>() : new ArrayList<>(ids);
        this.exclude = exclude;
    }

    @Override
    public boolean filter(AbsContactItem item) {
        if (!(item instanceof ContactItem)) {
            return false;
        }
        boolean listed = ids.contains(((ContactItem) item).getContact().getContactId());
        return exclude == listed;
    }
}

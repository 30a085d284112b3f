// Stand-in for the IM UIKit (com.netease.nim.uikit): picks rows of a contact list (to leave out, or to show disabled).
package com.netease.nim.uikit.business.contact.core.item;

import java.io.Serializable;

public interface ContactItemFilter extends Serializable {
    /** True for a row this filter picks. */
    boolean filter(AbsContactItem item);
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): the text a contact list is searched with.
package com.netease.nim.uikit.business.contact.core.query;

import java.util.Locale;

public class TextQuery {
    public final String text;

    public TextQuery(String text) {
        this.text = text;
    }

    /** True for an empty query, or when one of values holds its text (any case). */
    public boolean matches(String... values) {
        if (text == null || text.isEmpty()) {
            return true;
        }
        String key = text.toLowerCase(Locale.ROOT);
        for (String value : values) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }
}

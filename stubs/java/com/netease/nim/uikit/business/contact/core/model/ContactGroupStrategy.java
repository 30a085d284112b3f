// Stand-in for the IM UIKit (com.netease.nim.uikit): which group a contact row goes to, the groups' order and titles.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Groups are shown by order, then by id. A row whose group was not added goes to the default group "?"; a group
 * with an empty title gets no title row.
 */
public class ContactGroupStrategy {
    /** The group of the rows no added group takes. */
    public static final String GROUP_DEFAULT = "?";

    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();
    private String defaultName = GROUP_DEFAULT;

    protected void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    /** Adds the groups "A" to "Z", all of this order. */
    protected void addABC(int order) {
        for (char c = 'A'; c <= 'Z'; c++) {
            add(String.valueOf(c), order, String.valueOf(c));
        }
    }

    /** The title of the default group when it was not added. */
    protected void setDefaultName(String name) {
        defaultName = name;
    }

    /** The group of a row (null: the row is not shown). */
    public String belongs(AbsContactItem item) {
        return item.belongsGroup();
    }

    /** The group a row of group goes to. */
    public String groupOf(String group) {
        return orders.containsKey(group) ? group : GROUP_DEFAULT;
    }

    public int compareGroups(String a, String b) {
        int byOrder = Integer.compare(orderOf(a), orderOf(b));
        return byOrder != 0 ? byOrder : a.compareTo(b);
    }

    private int orderOf(String group) {
        Integer order = orders.get(group);
        return order == null ? Integer.MAX_VALUE : order;
    }

    public String getTitle(String group) {
        return titles.containsKey(group) ? titles.get(group) : defaultName;
    }

    /** The upper-case first letter of name when it is a Latin letter, else "?". */
    public static String letterOf(String name) {
        if (name == null || name.isEmpty()) {
            return GROUP_DEFAULT;
        }
        char c = Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : GROUP_DEFAULT;
    }
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): a contact: a friend (1), a team (2) or a team member (3).
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    /** The account, or the team id. */
    String getContactId();

    /** 1: a user, 2: a team, 3: a member of a team. */
    int getContactType();

    String getDisplayName();
}

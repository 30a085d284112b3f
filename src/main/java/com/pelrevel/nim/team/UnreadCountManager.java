package com.pelrevel.nim.team;

import com.pelrevel.nim.common.event.ContactListenerHub;
import com.pelrevel.nim.manager.event.EventType;
import com.pelrevel.nim.support.contact.UnreadEvent;

/**
 * The number of unread verification (system) messages, which the contact badges start from.
 */
public class UnreadCountManager {
    private static final UnreadCountManager INSTANCE = new UnreadCountManager();

    private int unreadCount;

    private UnreadCountManager() {
    }

    public static UnreadCountManager getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** The count changed: kept, and the badges of the contacts page and of its verification row are told. */
    public void setUnreadCount(int count) {
        unreadCount = count;
        ContactListenerHub.getInstance().notifyUnreadChanged(new UnreadEvent(EventType.SYSTEM_MESSAGE_UNREAD, count));
        ContactListenerHub.getInstance().notifyUnreadChanged(new UnreadEvent(EventType.CONTACT_UNREAD, count));
    }
}

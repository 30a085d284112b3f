package com.pelrevel.nim.manager.event;

/**
 * Ids of the unread counts an UnreadEvent can carry (0 is the messages' count).
 */
public class EventType {
    /** The badge of the contacts page. */
    public static final int CONTACT_UNREAD = 1;
    /** The unread verification (system) messages. */
    public static final int SYSTEM_MESSAGE_UNREAD = 2;
}

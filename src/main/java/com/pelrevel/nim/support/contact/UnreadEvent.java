package com.pelrevel.nim.support.contact;

/**
 * A changed unread count: id says which one (0: the messages, else an EventType), count its new value.
 */
public class UnreadEvent {
    private final int id;
    private final int count;

    public UnreadEvent(int id, int count) {
        this.id = id;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getUnreadCount() {
        return count;
    }
}

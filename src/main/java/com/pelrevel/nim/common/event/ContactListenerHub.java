package com.pelrevel.nim.common.event;

import com.pelrevel.nim.support.contact.UnreadEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages and rows that show an unread badge register here and are told of each unread change (an
 * UnreadEvent whose id says which count changed, see EventType).
 */
public class ContactListenerHub {
    private static final ContactListenerHub INSTANCE = new ContactListenerHub();

    private final List<IChatView> listeners = new ArrayList<>();

    public interface IChatView {
        void onUnreadChanged(UnreadEvent event);
    }

    private ContactListenerHub() {
    }

    public static ContactListenerHub getInstance() {
        return INSTANCE;
    }

    /** A listener registers once however often this is called; null is ignored. */
    public void register(IChatView listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(IChatView listener) {
        listeners.remove(listener);
    }

    public void addListener(IChatView listener) {
        register(listener);
    }

    public void removeListener(IChatView listener) {
        unregister(listener);
    }

    /** Tells every registered listener of the change. */
    public void notifyUnreadChanged(UnreadEvent event) {
        for (IChatView listener : new ArrayList<>(listeners)) {
            listener.onUnreadChanged(event);
        }
    }
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): the registry of contact observers, fed by the SDK's friend and blacklist events.
package com.netease.nim.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(ContactChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    private synchronized List<ContactChangedObserver> copy() {
        return new ArrayList<>(observers);
    }

    /**
     * In this stub each notify method calls the observers on the caller's thread, while the
     * UIKit's observable posts each notification to the main thread.
     */
    public void notifyAddedOrUpdated(List<String> accounts) {
        for (ContactChangedObserver observer : copy()) {
            observer.onAddedOrUpdatedFriends(accounts);
        }
    }

    public void notifyDelete(List<String> accounts) {
        for (ContactChangedObserver observer : copy()) {
            observer.onDeletedFriends(accounts);
        }
    }

    public void notifyAddToBlackList(List<String> accounts) {
        for (ContactChangedObserver observer : copy()) {
            observer.onAddUserToBlackList(accounts);
        }
    }

    public void notifyRemoveFromBlackList(List<String> accounts) {
        for (ContactChangedObserver observer : copy()) {
            observer.onRemoveUserFromBlackList(accounts);
        }
    }

    public void notifyTeamMemberUpdate() {
        for (ContactChangedObserver observer : copy()) {
            observer.onTeamMemberUpdate();
        }
    }
}

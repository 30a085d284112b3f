// Stand-in for the IM UIKit (com.netease.nim.uikit): the registry of user info observers, fed by the SDK's user info events.
package com.netease.nim.uikit.api.model.user;

import java.util.ArrayList;
import java.util.List;

public class UserInfoObservable {
    private final List<UserInfoObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public void notifyUserInfoChanged(List<String> accounts) {
        List<UserInfoObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (UserInfoObserver observer : copy) {
            observer.onUserInfoChanged(accounts);
        }
    }
}

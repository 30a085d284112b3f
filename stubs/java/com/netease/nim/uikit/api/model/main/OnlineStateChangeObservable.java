// Stand-in for the IM UIKit (com.netease.nim.uikit): the registry of online-state observers (no online state is published here, so none is told).
package com.netease.nim.uikit.api.model.main;

import java.util.ArrayList;
import java.util.List;

public class OnlineStateChangeObservable {
    private final List<OnlineStateChangeObserver> observers = new ArrayList<>();

    public synchronized void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }
}

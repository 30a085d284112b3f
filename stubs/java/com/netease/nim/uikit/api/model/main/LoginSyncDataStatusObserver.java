// Stand-in for the IM UIKit (com.netease.nim.uikit): tells who waits for the data sync after login once it is done.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    private LoginSyncStatus status = LoginSyncStatus.BEGIN_SYNC;
    private final List<Observer<Void>> observers = new ArrayList<>();

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    /** True when the sync is done already; otherwise the observer is told once when it is. */
    public synchronized boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        if (status == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        return false;
    }

    /** The SDK's login sync status, as the UIKit hears it. */
    public void onLoginSyncStatus(LoginSyncStatus status) {
        List<Observer<Void>> waiting;
        synchronized (this) {
            this.status = status;
            if (status != LoginSyncStatus.SYNC_COMPLETED) {
                return;
            }
            waiting = new ArrayList<>(observers);
            observers.clear();
        }
        for (Observer<Void> observer : waiting) {
            observer.onEvent(null);
        }
    }
}

package com.pelrevel.nim.module.mine.ui.lock;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.App;
import com.pelrevel.nim.module.main.ui.LoginManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The app lock: each time the app comes to the front (no screen of it was showing before) while a user is logged in,
 * the lock screen set in the security settings opens over it: the pattern lock (with the fingerprint too when that
 * is on) or the fingerprint lock. The settings are kept on the device (IS_PATTERN_KEY, IS_FINGER_KEY).
 */
public final class LockManager implements Application.ActivityLifecycleCallbacks {
    private static final LockManager INSTANCE = new LockManager();

    private final Set<Activity> started = new HashSet<>();
    private boolean registered;
    private boolean changingConfigurations;

    private LockManager() {
    }

    public static LockManager getInstance() {
        return INSTANCE;
    }

    /** Starts watching the app's screens (once). */
    public void init() {
        if (!registered) {
            registered = true;
            App.getInstance().registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean cameToFront = started.isEmpty() && !changingConfigurations;
        changingConfigurations = false;
        started.add(activity);
        if (cameToFront && !(activity instanceof PatternLockActivity) && !(activity instanceof FingerprintLockActivity)) {
            lock(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        started.remove(activity);
    }

    private void lock(Activity activity) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        boolean pattern = (boolean) SharedPrefsUtil.get(activity, "IS_PATTERN_KEY", false);
        boolean finger = (boolean) SharedPrefsUtil.get(activity, "IS_FINGER_KEY", false);
        if (pattern) {
            PatternLockActivity.start(activity, finger ? 2 : 1);
        } else if (finger) {
            FingerprintLockActivity.start(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        started.remove(activity);
    }
}

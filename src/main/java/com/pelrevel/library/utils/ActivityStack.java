package com.pelrevel.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive now, oldest first. The application adds each one when it is created and
 * removes it when it is destroyed, so the last one is the activity on top.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The activity on top, or null when none is alive. */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }

    public Activity getTopActivity() {
        return currentActivity();
    }

    /** Whether an activity of exactly this class is alive. */
    public boolean contains(Class<? extends Activity> cls) {
        return getActivity(cls) != null;
    }

    /** The newest live activity of exactly this class, or null. */
    public synchronized Activity getActivity(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }
}

/*
 * Registers and unregisters objects with the default EventBus. Before registering, it looks for
 * @Subscribe methods up the object's class chain and skips objects that are already registered.
 * Separately, it sets or clears the light-status-bar flag on the activity found behind a context.
 */
package com.pelrevel.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Registers pages with the EventBus, and sets the colour of the status-bar icons.
 * Only an object with @Subscribe methods is handed to the bus, so registering any page is safe.
 */
public class EventBusUtil {

    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        // EventBus throws for a subscriber with no @Subscribe methods or for one registered twice,
        // so both cases are checked first. A null subscriber fails the first test.
        if (hasSubscriberMethods(subscriber) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // A null object, or one that was never registered, is ignored.
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void init(Object subscriber) {
        register(subscriber);
    }

    public static void attach(Object subscriber) {
        register(subscriber);
    }

    /** Dark status-bar icons, for a light bar. */
    public static void setDarkMode(Context context) {
        setLightStatusBar(context, true);
    }

    /** Light status-bar icons, for a dark bar. */
    public static void setLightMode(Context context) {
        setLightStatusBar(context, false);
    }

    private static void setLightStatusBar(Context context, boolean darkIcons) {
        Activity activity = findActivity(context);
        // The flag exists only from API 23 (M). On older systems, or with no activity behind the
        // context, nothing changes.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starting from the current flags means only the light-status-bar bit changes and the
        // other system UI flags keep their values.
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so it is tested inside the loop. An application or
        // service context unwraps down to a base that is not a wrapper and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean hasSubscriberMethods(Object subscriber) {
        if (subscriber == null) {
            return false;
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            // A java.* or android.* class ends the walk, so @Subscribe methods declared there or
            // in classes above it are not found.
            if (name.startsWith("java.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}

package com.pelrevel.library.utils;

import android.widget.TextView;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the get-code countdown that runs now (DateUtil.startCountdown), so that it can be stopped
 * before a new one starts or when the app closes.
 */
public class CountdownUtil {
    private static Disposable running;
    private static TextView button;
    private static String finishText;

    private CountdownUtil() {
    }

    static synchronized void hold(Disposable disposable, TextView view, String text) {
        running = disposable;
        button = view;
        finishText = text;
    }

    /** Stops the running countdown, if any, and gives its button back its text and its enabled state. */
    public static synchronized void reset() {
        if (running != null && !running.isDisposed()) {
            running.dispose();
            button.setText(finishText);
            button.setEnabled(true);
        }
        running = null;
        button = null;
        finishText = null;
    }
}

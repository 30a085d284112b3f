package com.pelrevel.nim.chata;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;

/** Taps for the chat tests: a shown text, as a user taps the row or button that holds it. */
final class ChatKit {
    private ChatKit() {
    }

    /**
     * The search rows' tap guard (a singleton) keeps the time of the last tap of an earlier test, whose clock ran
     * further than this test's fresh one: it is cleared, as a fresh process would have it.
     */
    static void freshTapGuard() throws Exception {
        java.lang.reflect.Field last = com.pelrevel.nim.util.AccountManager.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(com.pelrevel.nim.util.AccountManager.getInstance(), 0L);
    }

    /** Taps the nearest clickable view that holds the shown text, then lets the app run a moment. */
    static void tapText(AppDriver app, String text) throws Exception {
        View v = null;
        java.util.List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
            v = find(roots.get(i), text);
        }
        if (v == null) {
            throw new AssertionError("no text " + text + " on the screen: " + app.texts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.run(300);
    }

    /** Taps the button with that text in the same row (the nearest parent holding both) as the row's text. */
    static void tapInRow(AppDriver app, String rowText, String button) throws Exception {
        View v = find(app.current().getWindow().getDecorView(), rowText);
        if (v == null) {
            throw new AssertionError("no text " + rowText + " on the screen: " + app.texts());
        }
        View target = null;
        while (target == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            target = find(v, button);
        }
        if (target == null) {
            throw new AssertionError("no " + button + " next to " + rowText);
        }
        target.performClick();
        app.run(300);
    }

    /** Long-presses the nearest long-clickable view that holds the shown text. */
    static void longTapText(AppDriver app, String text) throws Exception {
        View v = find(app.current().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no text " + text + " on the screen: " + app.texts());
        }
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        app.run(300);
    }

    /** The texts of every shown window, the activity's first, then its dialogs and popups. */
    static java.util.List<String> allTexts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View v, java.util.List<String> texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

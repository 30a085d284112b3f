package com.pelrevel.nim.minea;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;

/** Taps as a user does on the mine pages: a shown text, the tab or row that carries it. */
final class MineUi {
    private MineUi() {
    }

    /** The shown view whose text is exactly that, in the current activity. */
    static TextView text(AppDriver app, String text) {
        return find(app.current().getWindow().getDecorView(), text);
    }

    /** The shown view whose text is exactly that, under the root (a dialog's window, say). */
    static TextView text(View root, String text) {
        return find(root, text);
    }

    /** The dialog on the screen, or null. */
    static android.app.Dialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps the shown text in the dialog on the screen. */
    static void tapInDialog(AppDriver app, String text) throws Exception {
        android.app.Dialog d = dialog();
        View v = d == null ? null : find(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no dialog with '" + text + "'");
        }
        performTap(v);
        app.run(300);
    }

    /** Taps the shown text in a window above the screen (a popup menu, say). */
    static void tapInPopup(AppDriver app, String text) throws Exception {
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root == app.current().getWindow().getDecorView() ? null : find(root, text);
            if (v != null) {
                performTap(v);
                app.run(300);
                return;
            }
        }
        throw new AssertionError("no popup with '" + text + "'");
    }

    /** Taps the view (its nearest clickable parent). */
    static void performTap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps the shown text (its nearest clickable parent), then lets the app run a moment. */
    static void tap(AppDriver app, String text) throws Exception {
        View v = text(app, text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' on the screen: " + app.texts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.run(300);
    }

    /** Logs in and opens the 我的 tab. */
    static void openMine(AppDriver app) throws Exception {
        app.logIn("13800000000", "123456");
        tap(app, "我的");
        app.run(1500);
    }

    private static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}

package com.pelrevel.nim.chata;

import android.view.View;

import com.pelrevel.nim.AppDriver;

/** Taps for the chat tests that the app driver has not: a button in the row of a shown text. */
final class ChatKit {
    private ChatKit() {
    }

    /** Taps the button with that text in the same row (the nearest parent holding both) as the row's text. */
    static void tapInRow(AppDriver app, String rowText, String button) throws Exception {
        View v = app.findText(app.current().getWindow().getDecorView(), rowText);
        if (v == null) {
            throw new AssertionError("no text " + rowText + " on the screen: " + app.texts());
        }
        View target = null;
        while (target == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            target = app.findText(v, button);
        }
        if (target == null) {
            throw new AssertionError("no " + button + " next to " + rowText);
        }
        target.performClick();
        app.run(300);
    }
}

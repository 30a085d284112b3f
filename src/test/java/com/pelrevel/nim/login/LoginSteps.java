package com.pelrevel.nim.login;

import android.app.Dialog;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;

/** A step the login tests share: answering the picture code as a user reads it. */
final class LoginSteps {
    private LoginSteps() {
    }

    /**
     * Taps "get code" on the shown page, waits for the picture-code dialog and its picture, and types the text the
     * picture shows (the stand-in server's record of it) into the dialog; returns the dialog, not yet confirmed.
     */
    static Dialog typePictureCode(AppDriver app, boolean right) throws Exception {
        app.backend.state.login.captchas.clear();
        app.click(R.id.btn_get_code);
        if (!app.runUntil(5000, () -> app.dialog() != null && !app.backend.state.login.captchas.isEmpty())) {
            throw new AssertionError("no picture code shown");
        }
        Dialog dialog = app.dialog();
        String text = app.backend.state.login.captchas.values().iterator().next();
        ((TextView) dialog.findViewById(R.id.et_attachcode)).setText(right ? text : "x" + text);
        return dialog;
    }
}

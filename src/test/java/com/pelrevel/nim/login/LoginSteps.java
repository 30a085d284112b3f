package com.pelrevel.nim.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.LoginFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the login tests share: reaching the login screen and answering the picture code as a user reads it. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** Starts the app and waits for the login screen; the phone-state permission is granted as a user does. */
    static void openLoginScreen(AppDriver app) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        app.launch();
        if (!app.runUntil(8000, () -> app.topFragment() instanceof LoginFragment)) {
            throw new AssertionError("no login screen");
        }
    }

    /**
     * Taps "get code" on the shown page, waits for the picture-code dialog and its picture, and types the text the
     * picture shows (the stand-in server's record of it) into the dialog; returns the dialog, not yet confirmed.
     */
    static Dialog typePictureCode(AppDriver app, boolean right) throws Exception {
        app.backend.state.login.captchas.clear();
        app.click(R.id.btn_get_code);
        if (!app.runUntil(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !app.backend.state.login.captchas.isEmpty())) {
            throw new AssertionError("no picture code shown");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = app.backend.state.login.captchas.values().iterator().next();
        ((TextView) dialog.findViewById(R.id.et_attachcode)).setText(right ? text : "x" + text);
        return dialog;
    }
}

/*
 * On a click, closes the given dialog and then replaces MainActivity's main container with a new
 * login screen.
 */
package com.pelrevel.nim.module.main.ui;

import android.app.Dialog;
import android.view.View;

import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.LoginFragment;

class LoginDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    LoginDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.replaceFragment(R.id.fl_container, LoginFragment.newInstance());
    }
}

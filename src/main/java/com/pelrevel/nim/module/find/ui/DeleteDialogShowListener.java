/*
 * Colours the two buttons in onShow. The buttons are available only once the dialog is shown. The
 * colouring goes through the stored dialog, not the interface passed in.
 */
package com.pelrevel.nim.module.find.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.app.AlertDialog;

/**
 * Colours the buttons of the delete question once it shows: "确定" red, "取消" grey.
 */
class DeleteDialogShowListener implements DialogInterface.OnShowListener {
    final FriendCircleDetailFragment fragment;
    final AlertDialog dialog;

    DeleteDialogShowListener(FriendCircleDetailFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        // The positive button is red and the negative one grey; the colour strings are parsed
        // again each time the dialog shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#F2323C"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#909090"));
    }
}

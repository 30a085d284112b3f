package com.pelrevel.nim.module.contact.ui;

import com.pelrevel.nim.dialog.SeriousWarnDialog;

/**
 * "删除" confirmed in the delete-contact dialog: the friend is deleted.
 */
class DeleteConfirmListener implements SeriousWarnDialog.OnConfirmListener {
    final UserProfileFragment fragment;

    DeleteConfirmListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.deleteFriend3();
    }
}

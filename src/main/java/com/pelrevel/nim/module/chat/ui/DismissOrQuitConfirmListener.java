package com.pelrevel.nim.module.chat.ui;

import com.pelrevel.nim.dialog.SeriousWarnDialog;

/**
 * Dismissing (owner) or quitting the team confirmed: the server is asked first.
 */
final class DismissOrQuitConfirmListener implements SeriousWarnDialog.OnConfirmListener {
    private final TeamProfileDetailFragment fragment;

    DismissOrQuitConfirmListener(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.presenter.checkDismissOrQuit(fragment.teamId);
    }
}

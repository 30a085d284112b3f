package com.pelrevel.nim.module.chat.ui;

import com.pelrevel.nim.dialog.SeriousWarnDialog;

/**
 * "清空" confirmed: the team chat's messages up to the newest are hidden for the user.
 */
final class ClearHistoryConfirmListener implements SeriousWarnDialog.OnConfirmListener {
    private final TeamProfileDetailFragment fragment;

    ClearHistoryConfirmListener(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.clearHistoryUpTo(fragment.messageHolder[0]);
    }
}

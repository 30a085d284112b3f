package com.pelrevel.nim.dialog;

import android.view.View;

import com.pelrevel.nim.module.chat.ui.MsgClickHandler;

/**
 * 查看详情 of a game red packet: opens the packet's result page from the chat (as a tap on an opened game packet
 * does) and closes the dialog.
 */
class RedPackDetailClickListener implements View.OnClickListener {
    final RedPackOpenDialog dialog;

    RedPackDetailClickListener(RedPackOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.message == null || dialog.session == null) {
            return;
        }
        MsgClickHandler.showGameResult(dialog.session, dialog.message);
        dialog.dismiss();
    }
}

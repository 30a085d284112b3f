package com.pelrevel.nim.dialog;

import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelrevel.nim.module.chat.ui.packgame.TeamBullfightRedPackDetailFragment;
import com.pelrevel.nim.module.chat.ui.packgame.TeamRedPackGameMineClearanceDetailFragment;
import com.pelrevel.nim.nim.session.extension.RedPackGunControlAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackMineClearanceAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackNNAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackSolitaireAttachment;

/**
 * 查看详情 of a game red packet: opens the packet's detail page from the chat (mine clearance "SL",
 * no-grab "JQ" and solitaire "JL" share one page, niu-niu has its own) and closes the dialog.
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
        MsgAttachment attachment = dialog.message.getAttachment();
        if (attachment instanceof RedPackMineClearanceAttachment) {
            dialog.session.start(TeamRedPackGameMineClearanceDetailFragment.newInstance(dialog.message, "SL"));
        } else if (attachment instanceof RedPackGunControlAttachment) {
            dialog.session.start(TeamRedPackGameMineClearanceDetailFragment.newInstance(dialog.message, "JQ"));
        } else if (attachment instanceof RedPackSolitaireAttachment) {
            dialog.session.start(TeamRedPackGameMineClearanceDetailFragment.newInstance(dialog.message, "JL"));
        } else if (attachment instanceof RedPackNNAttachment) {
            dialog.session.start(TeamBullfightRedPackDetailFragment.newInstance(((RedPackNNAttachment) attachment).getRpId()));
        }
        dialog.dismiss();
    }
}

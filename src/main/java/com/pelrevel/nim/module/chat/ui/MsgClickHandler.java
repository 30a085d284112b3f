package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.library.base.BaseFragment;
import com.pelrevel.nim.module.chat.ui.packgame.TeamBullfightRedPackDetailFragment;
import com.pelrevel.nim.module.chat.ui.packgame.TeamRedPackGameMineClearanceDetailFragment;
import com.pelrevel.nim.module.chat.ui.red.RedPacketDetailFragment;
import com.pelrevel.nim.nim.session.extension.RedPackGunControlAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackMineClearanceAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackNNAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackSolitaireAttachment;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;
import com.pelrevel.nim.nim.session.extension.RedPacketOpenedAttachment;
import com.pelrevel.nim.nim.ui.ImagePreviewFragment;
import com.pelrevel.nim.nim.ui.PlayVideoFragment;

import java.util.Map;

/**
 * A tap on a chat message. A red packet not opened yet (local extension "status" 0) that the user may open opens
 * the open dialog; one the user sent in a P2P chat, or one already opened, shows its detail. An "opened" notice
 * shows its packet's detail. A game packet (mine clearance SL, gun control JQ, solitaire JL, bullfight NN) opens the
 * game's open dialog until opened, then its result page. A picture opens the chat's pictures at it; a video its player.
 */
public final class MsgClickHandler implements MsgClickListener {
    private final BaseChatFragment fragment;

    MsgClickHandler(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageClick(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof RedPacketAttachment) {
            boolean received = !(message.getSessionType() == SessionTypeEnum.P2P
                    && message.getDirect() == MsgDirectionEnum.Out);
            if (received && !isOpened(message)) {
                fragment.showSendToDialog(message);
            } else {
                fragment.start(RedPacketDetailFragment.newInstanceWithMessage(message));
            }
        } else if (attachment instanceof RedPacketOpenedAttachment) {
            fragment.start(RedPacketDetailFragment.newInstanceWithRpId(
                    ((RedPacketOpenedAttachment) attachment).getRedPacketId()));
        } else if (attachment instanceof RedPackMineClearanceAttachment
                || attachment instanceof RedPackGunControlAttachment
                || attachment instanceof RedPackSolitaireAttachment
                || attachment instanceof RedPackNNAttachment) {
            if (isOpened(message)) {
                showGameResult(fragment, message);
            } else {
                fragment.showCollectDialog(message);
            }
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            fragment.start(ImagePreviewFragment.newInstance(message));
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            fragment.start(PlayVideoFragment.newInstance(message));
        }
    }

    /** Whether the packet of this message was opened here (local extension "status" not 0). */
    static boolean isOpened(IMMessage message) {
        Map<String, Object> map = message.getLocalExtension();
        Object status = map == null ? null : map.get("status");
        return status instanceof Number && ((Number) status).intValue() != 0;
    }

    /** The result page of a game packet. */
    public static void showGameResult(BaseFragment fragment, IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof RedPackNNAttachment) {
            fragment.start(TeamBullfightRedPackDetailFragment.newInstance(((RedPackNNAttachment) attachment).getRpId()));
        } else if (attachment instanceof RedPackMineClearanceAttachment) {
            fragment.start(TeamRedPackGameMineClearanceDetailFragment.newInstance(message, "SL"));
        } else if (attachment instanceof RedPackGunControlAttachment) {
            fragment.start(TeamRedPackGameMineClearanceDetailFragment.newInstance(message, "JQ"));
        } else if (attachment instanceof RedPackSolitaireAttachment) {
            fragment.start(TeamRedPackGameMineClearanceDetailFragment.newInstance(message, "JL"));
        }
    }
}

/*
 * Reloads a game packet's result when its page is pulled down. Each constructor captures a lambda
 * for one page's presenter, and onRefreshBegin only runs it, so one handler type serves both the
 * bullfight and the mine-clearance result pages.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackGunControlAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackMineClearanceAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackSolitaireAttachment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pulling a game packet's result page down loads the result again (the packet of the message shown, else the one
 * of the id).
 */
final class DetailRefreshHandler extends PtrDefaultHandler {
    private final Runnable reload;

    DetailRefreshHandler(TeamBullfightRedPackDetailFragment fragment) {
        // The lambda reads presenter and redId at pull time, not now, so values set after
        // construction are the ones used.
        reload = () -> fragment.presenter.loadDetail(fragment.redId);
    }

    DetailRefreshHandler(TeamRedPackGameMineClearanceDetailFragment fragment) {
        reload = () -> fragment.presenter.loadDetail(packetId(fragment));
    }

    /**
     * The rpId of a mine-clearance, gun-control or solitaire attachment wins; with no message or
     * any other attachment, redId is used.
     */
    private static String packetId(TeamRedPackGameMineClearanceDetailFragment fragment) {
        MsgAttachment attachment = fragment.message != null ? fragment.message.getAttachment() : null;
        if (attachment instanceof RedPackMineClearanceAttachment) {
            return ((RedPackMineClearanceAttachment) attachment).getRpId();
        }
        if (attachment instanceof RedPackGunControlAttachment) {
            return ((RedPackGunControlAttachment) attachment).getRpId();
        }
        if (attachment instanceof RedPackSolitaireAttachment) {
            return ((RedPackSolitaireAttachment) attachment).getRpId();
        }
        return fragment.redId;
    }

    /**
     * The pull-to-refresh layout calls this when a pull is released into a refresh.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        reload.run();
    }
}

package com.pelrevel.nim.module.chat.ui.red;

import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pulling the red packet detail down loads the packet again (the one of the message, else the one of the id).
 */
final class RedPacketDetailPtrHandler extends PtrDefaultHandler {
    private final RedPacketDetailFragment fragment;

    RedPacketDetailPtrHandler(RedPacketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (fragment.message != null && fragment.message.getAttachment() instanceof RedPacketAttachment) {
            fragment.presenter.loadRedPacketInfo(((RedPacketAttachment) fragment.message.getAttachment()).getRpId());
        } else {
            fragment.presenter.loadRedPacketInfo(fragment.rpId);
        }
    }
}

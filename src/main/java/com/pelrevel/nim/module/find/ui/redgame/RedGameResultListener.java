package com.pelrevel.nim.module.find.ui.redgame;

import com.pelrevel.nim.api.result.entity.BullfightRedEntity;
import com.pelrevel.nim.dialog.RedPacketDialog;

/**
 * A bullfight packet was opened: its result page opens and the room's packets are asked for again.
 */
class RedGameResultListener implements RedPacketDialog.OnBullfightOpenListener {
    final BullfightRedPackFragment fragment;

    RedGameResultListener(BullfightRedPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBullfightOpen(BullfightRedEntity entity, int count) {
        fragment.start(BullfightRedPackResultFragment.newInstance(entity.getId()));
        fragment.requestRedPackets();
    }
}

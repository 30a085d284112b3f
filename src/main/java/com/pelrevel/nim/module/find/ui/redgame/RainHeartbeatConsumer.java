package com.pelrevel.nim.module.find.ui.redgame;

import io.reactivex.functions.Consumer;

/**
 * The bullfight room's heartbeat: new packets (then their results) and the rain's state.
 */
class RainHeartbeatConsumer implements Consumer<Long> {
    final BullfightRedPackFragment fragment;

    RainHeartbeatConsumer(BullfightRedPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long tick) {
        fragment.requestRedPackets();
        fragment.requestRainStatus();
    }
}

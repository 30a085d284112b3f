package com.pelrevel.nim.module.find.ui.redgame;

import io.reactivex.functions.Consumer;

/**
 * One tick of the bullfight room's rain: one more packet falls.
 */
class RainDropConsumer implements Consumer<Long> {
    final BullfightRedPackFragment fragment;

    RainDropConsumer(BullfightRedPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long tick) {
        fragment.dropRedPacket();
    }
}

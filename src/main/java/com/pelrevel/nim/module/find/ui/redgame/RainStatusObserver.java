/*
 * On each heartbeat tick, the mine / golden-gun room asks for its packet list first and then its
 * rain configuration; subscription and completion events are ignored.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The mine / golden-gun room's heartbeat: new packets and the rain's state.
 */
class RainStatusObserver implements Observer<Long> {
    final GameRedChatFragment fragment;

    RainStatusObserver(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Long tick) {
        fragment.requestChatHistory();
        fragment.requestRainConfig();
    }

    /**
     * By the Rx contract an error ends the stream, so after one is dropped here the heartbeat
     * stops without a sign.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

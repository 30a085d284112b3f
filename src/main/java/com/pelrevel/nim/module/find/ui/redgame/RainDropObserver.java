package com.pelrevel.nim.module.find.ui.redgame;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * One tick of the mine / golden-gun room's rain: one more packet falls.
 */
class RainDropObserver implements Observer<Long> {
    final GameRedChatFragment fragment;

    RainDropObserver(GameRedChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Long tick) {
        fragment.dropRedPackets();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

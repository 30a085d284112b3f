/*
 * Receives the advert's seconds left and writes each value as "Ns" into the activity's timer text.
 * When the value is 0, it opens MainActivity and finishes the advert screen.
 */
package com.pelrevel.nim.module.main.ui;

import android.content.Intent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the advert's seconds left; at 0 the main screen opens.
 */
class CountdownObserver implements Observer<Long> {
    final AdvertisementActivity activity;

    CountdownObserver(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Long secondsLeft) {
        activity.timerText.setText(secondsLeft + "s");
        // Only the value 0 leaves the screen. With countdown 5 and ticks 0 to 5, the mapper yields
        // 5 down to 0, so the label shows 5s through 1s and 0s opens the main screen.
        if (secondsLeft == 0) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

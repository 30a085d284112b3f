package com.pelrevel.nim.module.main.ui;

import android.content.Intent;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 开屏页跳转逻辑
 */
class SplashNavigationObserver implements Observer<Long> {
    /**
     * Activity that receives the navigation; held for the life of this observer.
     */
    final SplashActivity activity;

    SplashNavigationObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Long aLong) {
        // Only the tick valued 0 opens MainActivity and finishes the splash, so pressing back
        // cannot return to it; later ticks do nothing.
        if (aLong == 0) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("isReLogin", activity.isReLogin);

            Log.e("111111", "" + activity.isReLogin);
            activity.startActivity(intent);
            activity.finish();
            Log.e("222", "" + activity.isReLogin);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}

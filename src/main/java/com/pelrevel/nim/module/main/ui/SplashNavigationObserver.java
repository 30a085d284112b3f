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
        // Only the tick valued 0 opens MainActivity (or, on a start that is no re-login, the start-up advert
        // when the server has one) and finishes the splash, so pressing back cannot return to it.
        if (aLong == 0) {
            Intent intent = new Intent(activity, activity.hasAdvert && !activity.isReLogin
                    ? AdvertisementActivity.class : MainActivity.class);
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

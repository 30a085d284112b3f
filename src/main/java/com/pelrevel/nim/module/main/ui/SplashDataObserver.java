/*
 * Observer of the splash picture request. When the response carries a banner with an image URL,
 * Glide loads that URL into the iv_splash view. Errors and completion are ignored, so a failed
 * request leaves the view as the layout defined it.
 */
package com.pelrevel.nim.module.main.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.BannerInfo;
import com.pelrevel.nim.jdwl2.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the server's splash picture behind the countdown.
 */
class SplashDataObserver implements Observer<ResponseInfo<BannerInfo>> {
    final SplashActivity activity;

    SplashDataObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<BannerInfo> info) {
        BannerInfo splash = info.getResult();
        // The isFinishing check means no Glide load is started for an activity that is already
        // closing.
        if (splash != null && !TextUtils.isEmpty(splash.getImageUrl()) && !activity.isFinishing()) {
            ImageView view = activity.findViewById(R.id.iv_splash);
            Glide.with(activity).load(splash.getImageUrl()).into(view);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

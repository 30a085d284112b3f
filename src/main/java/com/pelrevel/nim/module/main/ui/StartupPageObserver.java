/*
 * Observer of the start-up advert list. A non-empty list sets a new BannerImageLoader as the
 * banner's adapter and hands it the list. A null or empty list, or any error, leaves the banner
 * untouched.
 */
package com.pelrevel.nim.module.main.ui;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.BannerInfo;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the server's start-up adverts in the banner.
 */
class StartupPageObserver implements Observer<ResponseInfo<List<BannerInfo>>> {
    final AdvertisementActivity activity;

    StartupPageObserver(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<List<BannerInfo>> info) {
        if (info.getResult() != null && !info.getResult().isEmpty()) {
            // A fresh adapter is set on every non-empty response.
            activity.banner.setAdapter(new BannerImageLoader(activity));
            activity.banner.setData(info.getResult(), null);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

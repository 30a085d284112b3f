/*
 * Startup advertisement screen: onCreate finds the skip button, timer text and banner views, then
 * starts two independent Rx pipelines, one fetching the "startup_page" banners over the network
 * and one ticking a one-second countdown. Both pipelines pass through bindToLifecycle, so their
 * subscriptions are disposed with the activity. The skip listener, the banner observer and the
 * countdown mapper and observer each receive this activity and act on it, so the views must be
 * assigned before any of them is created or subscribed.
 */
package com.pelrevel.nim.module.main.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.pelrevel.nim.jdwl2.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 启动广告页
 */

public class AdvertisementActivity extends RxAppCompatActivity {
    BGABanner banner;
    final android.content.Context context = this;
    TextView timerText;
    private TextView passButton;

    /**
     * Number of countdown seconds; startCountdown takes countdown + 1 items, so with 3 the
     * observer receives four mapped values, the first one at once because the interval's initial
     * delay is 0.
     */
    int countdown = 3;

    /**
     * Fetches the startup banners on the io scheduler and delivers them to StartupPageObserver on
     * the main thread; throttleFirst passes the first emission and drops any others within the
     * next two seconds, and errors are retried through RetryWithDelay before reaching the
     * observer.
     */
    private void loadData() {
        RetrofitClient.getService()
                .getBannersByType("startup_page")
                .throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(200, 500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new StartupPageObserver(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.attach(this);
        setContentView(R.layout.activity_advertisement);
        passButton = findViewById(R.id.tv_pass);
        timerText = findViewById(R.id.tv_timer);
        banner = findViewById(R.id.viewpager);

        // The views are looked up above, before the listener and both pipelines that are handed
        // this activity are created.
        passButton.setOnClickListener(new SkipClickListener(this));
        loadData();
        startCountdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    //倒计时
    private void startCountdown() {
        // The interval is mapped on the main thread because observeOn comes before map, and take
        // stops the stream after countdown + 1 ticks, which completes the subscription.
        Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map(new CountdownMapper(this))
                .take(countdown + 1)
                .subscribe(new CountdownObserver(AdvertisementActivity.this));
    }
}

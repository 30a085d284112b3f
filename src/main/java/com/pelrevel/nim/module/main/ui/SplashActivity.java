/*
 * Runs the startup screen. onCreate reads the re-login flag, then starts a splash-data request, a
 * startup-banner request and a countdown at once, all delivered on the main thread and bound to
 * the activity's lifecycle. The banner request only records in hasAdvert whether any banner came
 * back. The end of the countdown is left to SplashNavigationObserver, which receives this
 * activity.
 */
package com.pelrevel.nim.module.main.ui;

import android.content.Intent;
import android.os.Bundle;

import com.pelrevel.library.utils.EventBusUtil;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends RxAppCompatActivity {

    /**
     * Read by the countdown: take uses it once at subscription, map on every tick.
     */
    int countdownSeconds = 2; // 2秒倒计时
    boolean isReLogin = false;
    boolean hasAdvert = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        setContentView(R.layout.activity_splash);
        Intent intent = getIntent();
        if (intent != null) {
            // Stays false when the extra is missing.
            isReLogin = intent.getBooleanExtra("isReLogin", false);
        }
        loadSplashData();
        loadAdvert();
        startCountdown();
    }

    // 启动页屏蔽返回键
    @Override
    public void onBackPressed() {}

    /**
     * 拉取服务器启动页数据
     */
    private void loadSplashData() {
        // The response reaches SplashDataObserver after throttleFirst keeps only the first item in
        // each 2-second window; failures are resubscribed as RetryWithDelay decides.
        RetrofitClient.getService()
                .getSplashInfo()
                .throttleFirst(2L, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(200, 500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new SplashDataObserver(this));
    }

    /**
     * 拉取启动广告: with any, the countdown goes on to the advert page
     */
    private void loadAdvert() {
        // hasAdvert becomes true only for a non-null, non-empty result list; an error is swallowed
        // and leaves it false.
        RetrofitClient.getService()
                .getBannersByType("startup_page")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(info -> hasAdvert = info.getResult() != null && !info.getResult().isEmpty(), e -> { });
    }

    /**
     * 倒计时方法
     */
    private void startCountdown() {
        // With countdownSeconds = 2, ticks 0, 1, 2 map to 2, 1, 0, and take(3) completes after the
        // third value, about two seconds in, since the first tick has no delay.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .map(aLong -> countdownSeconds - aLong)
                .take(countdownSeconds + 1)
                .subscribe(new SplashNavigationObserver(this));

    }

}

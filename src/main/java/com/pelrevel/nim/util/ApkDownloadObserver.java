/*
 * Acts on a Boolean grant result before downloading an APK. When the value is true, onNext builds
 * a file name from the app name and the current time, and requests the URL through RetrofitClient
 * on the io scheduler. The response then passes through an ApkFileMapper on the computation
 * scheduler, with the external storage root as the target directory. The outcome reaches the
 * supplied ApkDownloadSubscriber on the main thread. A false value or an upstream error shows the
 * storage-permission-refused toast instead.
 */
package com.pelrevel.nim.util;

import android.content.Context;
import android.os.Environment;

import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.RetrofitClient;

import com.pelrevel.library.net.ApkDownloadSubscriber;
import com.pelrevel.library.utils.ToastUtils;
import com.pelrevel.library.utils.ActivityStack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

/**
 * describe:apk下载
 */
final class ApkDownloadObserver implements Observer<Boolean> {

    final Context context;
    final String url;
    final ApkDownloadSubscriber callback;

    ApkDownloadObserver(Context context, String url, ApkDownloadSubscriber callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean aBoolean) {
        if (aBoolean) {
            String diskCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            File fileDir = new File(diskCacheDir);
            // The target directory is the external storage root itself, and mkdirs is attempted
            // only when that path is missing or is not a directory.
            if (!fileDir.exists() || !fileDir.isDirectory()) {
                fileDir.mkdirs();
            }
            // Appending System.currentTimeMillis() gives each download its own file name, so
            // repeated downloads do not reuse one name.
            String fileName = context.getResources().getString(R.string.app_name) + System.currentTimeMillis() + ".apk";
            // The last observeOn before map decides where the mapper runs, which is the
            // computation scheduler. The final observeOn moves delivery to the main thread for the
            // callback.
            RetrofitClient.getService().downloadApk(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).observeOn(Schedulers.computation())
                    .map(new ApkFileMapper(ApkDownloadObserver.this, diskCacheDir, fileName))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            ToastUtils.show(ActivityStack.getInstance().currentActivity(), "你已拒绝储存权限");
        }
    }



    @Override
    public void onError(Throwable e) {
        ToastUtils.show(ActivityStack.getInstance().currentActivity(), "你已拒绝储存权限");
    }

    @Override
    public void onComplete() {

    }
}

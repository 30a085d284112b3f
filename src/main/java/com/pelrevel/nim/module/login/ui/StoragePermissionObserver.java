/*
 * Handles the single Boolean answer to the storage permission request. If access is granted, it
 * makes sure the fragment has one receiver registered for UpdateService.ACTION_PROGRESS
 * broadcasts, then starts UpdateService with the download link. The fragment's progressReceiver
 * field is shared with the update dialog's dismiss listener, which unregisters the receiver and
 * sets the field back to null.
 */
package com.pelrevel.nim.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.pelrevel.nim.api.update.UpdateService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * After the storage permission was asked: starts the download of the new version and lets its progress reach the
 * update dialog (LoginProgressReceiver); without the permission says so.
 */
class StoragePermissionObserver implements Observer<Boolean> {
    final LoginFragment fragment;
    final String url;

    StoragePermissionObserver(LoginFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean granted) {
        // A refusal only shows a toast: no receiver is registered and no download starts.
        if (!granted) {
            fragment.showToast("你已拒绝储存权限");
            return;
        }
        Context context = fragment.getContext();
        // The receiver is created and registered only while the field is null, so a second grant
        // reuses it and each progress broadcast is not delivered twice.
        if (fragment.progressReceiver == null) {
            fragment.progressReceiver = fragment.new LoginProgressReceiver();
            LocalBroadcastManager.getInstance(context).registerReceiver(fragment.progressReceiver,
                    new IntentFilter(UpdateService.ACTION_PROGRESS));
        }
        Intent intent = new Intent(context, UpdateService.class);
        // The service is started on every grant, even when the receiver already existed.
        intent.putExtra("url", url);
        context.startService(intent);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

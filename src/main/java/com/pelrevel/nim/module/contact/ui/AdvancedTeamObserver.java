package com.pelrevel.nim.module.contact.ui;

import android.app.Activity;
import android.widget.Toast;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer to the advanced-team row: when the caller may use advanced teams, the page shows its team tab;
 * otherwise the server's message is shown.
 */
class AdvancedTeamObserver implements Observer<ResponseInfo<EmptyData>> {
    final ContactNewFragment fragment;
    final Activity activity;

    AdvancedTeamObserver(ContactNewFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        if (response.getCode() == 0) {
            if (fragment.mViewpager != null) {
                fragment.mViewpager.setCurrentItem(1);
            }
        } else if (activity != null) {
            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (activity != null) {
            Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }
}

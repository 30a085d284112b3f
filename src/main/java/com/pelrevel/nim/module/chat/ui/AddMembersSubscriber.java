/*
 * Receives, through RxJava, the result of an invite request sent to the app's own server. A code
 * of 0 means success, which shows a toast and refetches the grid. Any other code shows the
 * server's own message, and a transport error shows a generic network notice.
 */
package com.pelrevel.nim.module.chat.ui;

import android.content.Context;
import android.widget.Toast;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The server's answer to a member inviting friends into the team: once they are in, the grid is fetched again.
 */
final class AddMembersSubscriber implements Observer<ResponseInfo<EmptyData>> {
    private final TeamProfileDetailFragment fragment;
    /**
     * Toasts here are made with this context rather than through a fragment method.
     */
    private final Context context;

    AddMembersSubscriber(TeamProfileDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<EmptyData> response) {
        if (response.getCode() == 0) {
            Toast.makeText(context, "邀请成功", Toast.LENGTH_SHORT).show();
            fragment.fetchMemberList();
        } else {
            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}

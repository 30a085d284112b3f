/*
 * Handles a pick in the join-verification list by sending the list position itself to the server
 * as the verification mode, so the item order must match the server's values. labelOnSuccess
 * receives the position before the request is sent. The request runs on the io scheduler and its
 * results arrive on the main thread. Outcomes go into the inherited TeamModeItemListener
 * callbacks: onSuccess for code 0 and onException for transport errors.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.network.RetrofitClient;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * "身份验证" chosen: anyone may join (0), joining needs approval (1) or no one may join (2); the server keeps it.
 */
final class AuthenticationItemListener extends TeamModeItemListener implements BaseQuickAdapter.OnItemClickListener {

    AuthenticationItemListener(TeamProfileDetailFragment fragment, List<String> items) {
        super(fragment, items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        labelOnSuccess(fragment.mTvAuthentication, position);
        fragment.showLoading();
        // Tapping the third item (position 2) sends mode 2 for fragment.teamId.
        RetrofitClient.getService().updateTeamVerify(position, fragment.teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseInfo<EmptyData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseInfo<EmptyData> response) {
                        if (response.getCode() == 0) {
                            onSuccess(null);
                        } else {
                            // A server rejection is handled here rather than by the base class, so
                            // the server's own message reaches the user.
                            fragment.hideLoading();
                            fragment.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

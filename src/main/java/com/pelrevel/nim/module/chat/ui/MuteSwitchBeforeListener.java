/*
 * Checks the user's role, sends the switch's new state on an IO thread and handles the answer on
 * the main thread, where the switch is updated only if the server agrees.
 */
package com.pelrevel.nim.module.chat.ui;

import com.pelrevel.library.widget.SwitchBeforeListener;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.network.RetrofitClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The team details' all-mute switch: only the owner or a manager may turn it; the server mutes (or lets speak) all
 * members but the owner and managers, and the switch follows its answer.
 */
final class MuteSwitchBeforeListener implements SwitchBeforeListener {
    private final TeamProfileDetailFragment fragment;

    MuteSwitchBeforeListener(TeamProfileDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBefore(final UISwitchButton view, final boolean isChecked) {
        // A plain member gets a tip and no request is sent.
        if (!fragment.isOwnerOrManager()) {
            fragment.showTip("只有群主或群管理员才能进行此操作");
            return false;
        }
        // Turning the switch on sends 0, turning it off sends 1, together with the team's id.
        RetrofitClient.getService().updateTeamOption(isChecked ? 0 : 1, fragment.teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseInfo<EmptyData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseInfo<EmptyData> response) {
                        if (response.getCode() == 0) {
                            // The switch is set to the requested state only after a zero code; any
                            // other code leaves it and shows the server's message.
                            view.setOn(isChecked);
                        } else {
                            fragment.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The method always returns false, so the only change to the switch's state here is the
        // setOn call after a zero code; a refusal or network error leaves it as it was.
        return false;
    }
}

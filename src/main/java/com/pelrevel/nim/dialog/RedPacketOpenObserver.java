package com.pelrevel.nim.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.GameGetRedPackEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The answer to opening a game-room red packet: on success the packet counts as opened and the
 * listener of the last bind hears of it with how many shares have been taken; the dialog closes.
 * A refusal shows the server's message.
 */
class RedPacketOpenObserver implements Observer<ResponseInfo<GameGetRedPackEntity>> {
    final RedPacketDialog dialog;

    RedPacketOpenObserver(RedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<GameGetRedPackEntity> response) {
        if (response.getCode() != 0) {
            Toast.makeText(dialog.getContext(), TextUtils.isEmpty(response.getMsg()) ? "领取失败，请稍后再试" : response.getMsg(),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.opened = true;
        int count = response.getResult() != null ? response.getResult().getReceivNum() : 0;
        if (dialog.redType == RedPacketDialog.TYPE_BULLFIGHT) {
            if (dialog.bullfightListener != null) {
                dialog.bullfightListener.onBullfightOpen(dialog.bullfightEntity, count);
            }
        } else if (dialog.redGameListener != null) {
            dialog.redGameListener.onRedGameOpen(dialog.redGameEntity, count);
        }
        dialog.onDismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(dialog.getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}

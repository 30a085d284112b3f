package com.pelrevel.nim.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.util.RedPackData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The answer to opening a red packet, for one of two dialogs. RedPacketOpenDialog (a chat red
 * packet): the callback gets the message and the answer's code (0 = opened), a refusal also shows
 * its message, and the dialog closes on success. RedPacketRainDialog (a game room's red-packet
 * rain): an amount shows as won and the listener gets 1; no amount left shows the regret state
 * and the listener gets 0.
 */
class OpenRedPacketObserver implements Observer<ResponseInfo<?>> {
    final RedPacketOpenDialog openDialog;
    final RedPacketRainDialog rainDialog;

    OpenRedPacketObserver(RedPacketOpenDialog dialog) {
        this.openDialog = dialog;
        this.rainDialog = null;
    }

    OpenRedPacketObserver(RedPacketRainDialog dialog) {
        this.openDialog = null;
        this.rainDialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (openDialog != null) {
            openDialog.isOpening = true;
        } else {
            rainDialog.requesting = true;
        }
    }

    @Override
    public void onNext(ResponseInfo<?> response) {
        if (openDialog != null) {
            openDialog.isOpening = false;
            if (response.getCode() == 0) {
                openDialog.packetInfo = (RedPackData) response.getResult();
            } else {
                toast(openDialog.getContext(), response.getMsg());
            }
            if (openDialog.callback != null) {
                openDialog.callback.onResult(openDialog.message, response.getCode());
            }
            if (response.getCode() == 0) {
                openDialog.dismiss();
            }
            return;
        }
        rainDialog.requesting = false;
        Object money = response.getResult();
        if (response.getCode() == 0 && money != null && !TextUtils.isEmpty(money.toString())) {
            rainDialog.showResult(money.toString());
            if (rainDialog.listener != null) {
                rainDialog.listener.onResult(1);
            }
        } else {
            rainDialog.showRegretState();
            if (rainDialog.listener != null) {
                rainDialog.listener.onResult(0);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (openDialog != null) {
            openDialog.isOpening = false;
            toast(openDialog.getContext(), "网络异常，请稍后重试");
        } else {
            rainDialog.requesting = false;
            toast(rainDialog.getContext(), "网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }

    private static void toast(Context context, String msg) {
        Toast.makeText(context, TextUtils.isEmpty(msg) ? "领取失败，请稍后再试" : msg, Toast.LENGTH_SHORT).show();
    }
}

package com.pelrevel.nim.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.nim.session.extension.RedPackGunControlAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackMineClearanceAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackNNAttachment;
import com.pelrevel.nim.nim.session.extension.RedPackSolitaireAttachment;
import com.pelrevel.nim.util.RedPackData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The answer to opening a game red packet: on success the dialog keeps the result, reports the
 * message and the result's point to its listener and closes; otherwise the server's message shows.
 * No second request starts while one is on its way.
 */
class RedPackRequestSubscriber implements Observer<ResponseInfo<RedPackData>> {
    final RedPackOpenDialog dialog;

    RedPackRequestSubscriber(RedPackOpenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog.requesting = true;
    }

    @Override
    public void onNext(ResponseInfo<RedPackData> response) {
        dialog.requesting = false;
        if (response.getCode() == 0 && response.getResult() != null) {
            dialog.redPack = response.getResult();
            if (dialog.listener != null) {
                dialog.listener.onRedPackClick(dialog.message, dialog.redPack.getPoint());
            }
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.getContext(), TextUtils.isEmpty(response.getMsg()) ? "领取失败，请稍后再试" : response.getMsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        dialog.requesting = false;
        Toast.makeText(dialog.getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        dialog.requesting = false;
    }

    /** The id of the game red packet that the message carries, or null when it carries none. */
    static String packetId(IMMessage message) {
        MsgAttachment attachment = message == null ? null : message.getAttachment();
        if (attachment instanceof RedPackMineClearanceAttachment) {
            return ((RedPackMineClearanceAttachment) attachment).getRpId();
        } else if (attachment instanceof RedPackGunControlAttachment) {
            return ((RedPackGunControlAttachment) attachment).getRpId();
        } else if (attachment instanceof RedPackNNAttachment) {
            return ((RedPackNNAttachment) attachment).getRpId();
        } else if (attachment instanceof RedPackSolitaireAttachment) {
            return ((RedPackSolitaireAttachment) attachment).getRpId();
        }
        return null;
    }
}

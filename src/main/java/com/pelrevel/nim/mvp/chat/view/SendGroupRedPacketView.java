package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.RedPacketInfo;

/**
 * The page that sends a red packet. A P2P packet's answers come through onSendRedPacketSuccess, onPayPwdError and
 * onError; a team packet's through onSendSuccess, showPayPasswordDialog and showToast. A wrong pay password comes
 * with the counts of wrong tries made and allowed.
 */
public interface SendGroupRedPacketView {
    void showToast(String message);

    default void onSendSuccess(RedPacketInfo info) {
    }

    default void showPayPasswordDialog(RedPacketInfo info) {
    }

    default void onSendRedPacketSuccess(RedPacketInfo info) {
    }

    default void onPayPwdError(RedPacketInfo info) {
    }

    default void onError(String msg) {
        showToast(msg);
    }
}

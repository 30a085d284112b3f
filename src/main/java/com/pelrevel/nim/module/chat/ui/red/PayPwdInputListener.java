package com.pelrevel.nim.module.chat.ui.red;

import android.text.TextUtils;

import com.pelrevel.nim.dialog.PayPwdInputDialog;

/**
 * The pay password of a P2P red packet was typed: the packet goes to the chat's account, with the greeting typed
 * (or the default one).
 */
final class PayPwdInputListener implements PayPwdInputDialog.PwdInputListener {
    static final String DEFAULT_GREETING = "恭喜发财，大吉大利";

    private final SendP2pRedPacketFragment fragment;
    private final String amount;

    PayPwdInputListener(SendP2pRedPacketFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onInputFinished(String pwd) {
        String greeting = fragment.mEtPeakMessage.getText().toString().trim();
        fragment.presenter.send(fragment.account, amount, TextUtils.isEmpty(greeting) ? DEFAULT_GREETING : greeting, pwd);
    }
}

package com.pelrevel.nim.module.chat.ui.red;

import android.text.TextUtils;
import android.view.View;

import com.pelrevel.nim.dialog.PayPwdInputDialog;
import com.pelrevel.nim.mvp.chat.presenter.SendGroupRedPacketPresenter;

/**
 * The pay password of a team red packet was typed: amount goes to the team in num shares, random (拼手气, while
 * the total field shows) or equal, with the greeting typed (or the default one).
 */
final class FriendSwitchListener implements PayPwdInputDialog.PwdInputListener {
    private final SendGroupRedPacketFragment fragment;
    private final String amount;
    private final String num;
    private final int type;

    FriendSwitchListener(SendGroupRedPacketFragment fragment, String amount, String num) {
        this.fragment = fragment;
        this.amount = amount;
        this.num = num;
        this.type = fragment.mLayoutAll.getVisibility() == View.VISIBLE
                ? SendGroupRedPacketPresenter.SEND_LUCKY : SendGroupRedPacketPresenter.SEND_NORMAL;
    }

    @Override
    public void onInputFinished(String pwd) {
        String greeting = fragment.mEtPeakMessage.getText().toString().trim();
        fragment.presenter.send(fragment.teamId, amount, num, type,
                TextUtils.isEmpty(greeting) ? PayPwdInputListener.DEFAULT_GREETING : greeting, pwd);
    }
}

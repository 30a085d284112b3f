package com.pelrevel.nim.mvp.chat.presenter;

import com.pelrevel.nim.mvp.chat.view.SendGroupRedPacketView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Sends a red packet, paid from the caller's balance with the pay password: to one account (a P2P packet, one
 * share) or to a team (num shares, lucky or equal).
 */
public class SendGroupRedPacketPresenter extends RedPackBasePresenter<SendGroupRedPacketView> {
    /** receiveType of a packet to one account and to a team. */
    static final int RECEIVE_P2P = 0;
    static final int RECEIVE_TEAM = 1;
    /** sendType of a packet whose shares are equal and of one whose shares are random (拼手气). */
    public static final int SEND_NORMAL = 0;
    public static final int SEND_LUCKY = 1;

    public SendGroupRedPacketPresenter(SendGroupRedPacketView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** A packet of amount to account, with a greeting. */
    public void send(String account, String amount, String greeting, String payPwd) {
        request(RetrofitClient.getService().sendRedPacket(RECEIVE_P2P, account, amount, 1, SEND_NORMAL, greeting, payPwd),
                info -> mView.onSendRedPacketSuccess(info),
                (code, msg, info) -> {
                    if (code == CODE_PAY_PWD_ERROR && info != null) {
                        mView.onPayPwdError(info);
                    } else {
                        mView.onError(msg);
                    }
                }, null);
    }

    /** A packet of amount in num shares to the team tid; type is SEND_NORMAL or SEND_LUCKY. */
    public void send(String tid, String amount, String num, int type, String greeting, String payPwd) {
        request(RetrofitClient.getService().sendRedPacket(RECEIVE_TEAM, tid, amount, Integer.parseInt(num), type, greeting,
                payPwd),
                info -> mView.onSendSuccess(info),
                (code, msg, info) -> {
                    if (code == CODE_PAY_PWD_ERROR && info != null) {
                        mView.showPayPasswordDialog(info);
                    } else {
                        mView.showToast(msg);
                    }
                }, null);
    }
}

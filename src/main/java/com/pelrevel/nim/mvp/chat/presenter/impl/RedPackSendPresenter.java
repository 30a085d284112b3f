package com.pelrevel.nim.mvp.chat.presenter.impl;

import com.pelrevel.nim.mvp.chat.presenter.RedPackBasePresenter;
import com.pelrevel.nim.mvp.chat.view.RedPackGameView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Sends a team game packet from the caller's balance: a mine-clearance packet (mines "3" or "3,7", rateType "0",
 * or "1" for a "不" packet) or a bullfight one (no mines); and loads the team's game settings for the bullfight
 * form.
 */
public class RedPackSendPresenter extends RedPackBasePresenter<RedPackGameView> {

    public RedPackSendPresenter(RedPackGameView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadGameInfo(String tid) {
        request(RetrofitClient.getService().getTeamGameConfig(tid),
                entity -> mView.onGameLoaded(entity),
                (code, msg, entity) -> mView.onLoadFailed(msg), null);
    }

    /** title names the packet: "单雷红包", "多雷红包" or "牛牛红包". */
    public void sendGameRedPack(String tid, String mines, String amount, String packCount, String rateType,
                                String title) {
        request(RetrofitClient.getService().sendTeamGamePack(tid, mines, amount, packCount, rateType, title),
                entity -> mView.onSendSuccess(entity),
                (code, msg, entity) -> mView.onSendFailed(msg), null);
    }

    public void sendPack(String tid, String mines, String amount, String packCount, String rateType, String title) {
        sendGameRedPack(tid, mines, amount, packCount, rateType, title);
    }
}

package com.pelrevel.nim.mvp.game.presenter;

import com.pelrevel.nim.api.result.entity.RedGameSendRedPackageEntity;
import com.pelrevel.nim.mvp.find.presenter.FindBasePresenter;
import com.pelrevel.nim.mvp.game.view.RedGameSendView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Sends a red packet into a game room: a bullfight packet ({@link #send}) or a mine packet ({@link #sendRedPackage},
 * with its mine digits and, for several mines, ratioFlag 0 = it pays on a hit, 1 = on a miss).
 */
public class RedGameSendPresenter extends FindBasePresenter<RedGameSendView> {

    public RedGameSendPresenter(RedGameSendView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** mines and ratioFlag are null for a bullfight packet. */
    public void send(int gameId, String money, String name, int packNum, String mines, String ratioFlag) {
        sendRedPackage(gameId, money, name, String.valueOf(packNum), mines, ratioFlag);
    }

    public void sendRedPackage(int gameId, String money, String name, String packNum, String mines, String ratioFlag) {
        request(RetrofitClient.getService().sendGameRedPacket(gameId, money, name, packNum,
                mines == null ? "" : mines, ratioFlag == null ? "" : ratioFlag),
                this::showSent,
                (code, msg) -> {
                    String codeText = String.valueOf(code);
                    mView.showError(msg, codeText);
                    mView.onSendRedPackageFailed(codeText, msg);
                    mView.onSendError(codeText, msg);
                });
    }

    private void showSent(RedGameSendRedPackageEntity sent) {
        mView.onSendSuccess(sent);
        mView.onSendRedPackageSuccess(sent);
        mView.onRedPacketSent(sent);
    }
}

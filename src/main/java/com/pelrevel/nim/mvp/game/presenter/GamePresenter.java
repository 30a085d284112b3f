/*
 * Issues the betting page's requests and sends each result to both callbacks of its kind, so
 * either betting page receives it. The gameType field is shared state: loadRates and
 * loadRateAndTime(String) set it, and the no-argument loadMoneyList and loadRateAndTime read it.
 * One of the setters must therefore run first, or the empty default is sent. The balance is
 * subscribed to directly rather than through request.
 */
package com.pelrevel.nim.mvp.game.presenter;

import com.pelrevel.nim.api.result.entity.GameRateEntity;
import com.pelrevel.nim.api.result.entity.RateAndTimeEntity;
import com.pelrevel.nim.api.result.entity.XGameMoneyEntity;
import com.pelrevel.nim.mvp.find.presenter.FindBasePresenter;
import com.pelrevel.nim.mvp.game.view.GameView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The betting page of a lottery game: its items and odds, the preset stakes, the current round and the balance.
 * Serves both betting pages (see {@link GameView}); without a game type the round is asked for the game whose items
 * were asked for last.
 */
public class GamePresenter extends FindBasePresenter<GameView> {
    /**
     * Starts empty; only loadRates and loadRateAndTime(String) change it.
     */
    private String gameType = "";

    public GamePresenter(GameView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadRates(String gameType) {
        this.gameType = gameType;
        // hideLoading is the end hook, so the loader hides after success or failure; the
        // money-list and round requests have no end hook.
        request(RetrofitClient.getService().getGameRates(gameType), this::showRates, this::showError,
                () -> mView.hideLoading());
    }

    public void loadGameRate(String gameType) {
        loadRates(gameType);
    }

    public void loadMoneyList(String gameType) {
        request(RetrofitClient.getService().getMoneyList(gameType), this::showMoneyList, this::showError);
    }

    public void loadMoneyList() {
        loadMoneyList(gameType);
    }

    public void loadRateAndTime(String gameType) {
        this.gameType = gameType;
        loadRateAndTime();
    }

    public void loadRateAndTime() {
        request(RetrofitClient.getService().getRateAndTime(gameType), this::showRound, this::showError);
    }

    public void loadUserInfo() {
        // Uses the same io-to-main-thread switch and lifecycle binding as request, but subscribes
        // itself.
        RetrofitClient.getService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(userInfo -> mView.showUserInfo(userInfo), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any throwable becomes the generic network code and message, so the view
                        // cannot tell the errors apart.
                        showError(NETWORK_ERROR_CODE, NETWORK_ERROR);
                    }
                });
    }

    private void showRates(List<GameRateEntity> rates) {
        mView.showRateList(rates);
        mView.setGameRates(rates);
    }

    private void showMoneyList(List<XGameMoneyEntity> moneyList) {
        mView.showMoneyList(moneyList);
        mView.setMoneyList(moneyList);
    }

    private void showRound(RateAndTimeEntity round) {
        mView.onRateAndTime(round);
        mView.showRateAndTime(round);
    }

    /**
     * The code is dropped; only the message reaches the view.
     */
    private void showError(int code, String msg) {
        mView.onError(msg);
        mView.showError(msg);
    }
}

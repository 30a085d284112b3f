package com.pelrevel.nim.mvp.game.view;

import com.pelrevel.nim.api.result.entity.GameRateEntity;
import com.pelrevel.nim.api.result.entity.RateAndTimeEntity;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.api.result.entity.XGameMoneyEntity;

import java.util.List;

/**
 * The betting page of a lottery game: the items to bet on, the preset stakes, the current round and the balance.
 * The game has two betting pages that name the same callbacks differently (onError / showError, showRateList /
 * setGameRates, showMoneyList / setMoneyList, onRateAndTime / showRateAndTime); each implements its own names.
 */
public interface GameView {
    default void onError(String errorMsg) {
    }

    default void showError(String errorMsg) {
    }

    default void showRateList(List<GameRateEntity> rateList) {
    }

    default void setGameRates(List<GameRateEntity> rateList) {
    }

    default void showMoneyList(List<XGameMoneyEntity> moneyList) {
    }

    default void setMoneyList(List<XGameMoneyEntity> moneyList) {
    }

    default void onRateAndTime(RateAndTimeEntity rateAndTime) {
    }

    default void showRateAndTime(RateAndTimeEntity rateAndTime) {
    }

    void showUserInfo(UserInfo userInfo);

    /** The page's items have arrived (or failed): the loading indicator of resetData goes. */
    void hideLoading();

    /** Clears the page and loads it again. */
    void resetData();
}

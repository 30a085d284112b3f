/*
 * Handles the answer to a bet placed on the betting page and works directly on that page's fields
 * and adapters. A non-zero code counts as refused. On success it shows the amount, reloads the
 * user info through the presenter and clears every rate and stake selection. It also empties the
 * amount field and drops the chosen item, so the next bet needs a fresh choice.
 */
package com.pelrevel.nim.module.find.ui;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.GameRateEntity;
import com.pelrevel.nim.api.result.entity.XGameMoneyEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The answer to a bet: placed, the balance is asked for again and the choice is cleared; refused, the reason is shown.
 */
class BetResultObserver implements Observer<ResponseInfo<Object>> {
    final EntertainmentTwoGameFragment fragment;
    /**
     * The amount text as it was when the bet was sent; the success toast shows this value, not the
     * field's current text.
     */
    final String amount;

    BetResultObserver(EntertainmentTwoGameFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<Object> response) {
        fragment.hideLoading();
        // Refused: the server's message is shown and the selection is kept, so the user can change
        // it and try again.
        if (response.getCode() != 0) {
            fragment.showToast(response.getMsg());
            return;
        }
        fragment.showToast("投注成功：" + amount);
        // The balance reload is skipped when the page has no presenter.
        if (fragment.presenter != null) {
            fragment.presenter.loadUserInfo();
        }
        for (GameRateEntity.ItemInfoBean item : fragment.itemInfoList) {
            item.setRateSelect(false);
        }
        // Each adapter is refreshed only after its flags are cleared, so the list is redrawn
        // unselected.
        fragment.rateAdapter.notifyDataSetChanged();
        for (XGameMoneyEntity money : fragment.moneyList) {
            money.setSelect(false);
        }
        fragment.moneyAdapter.notifyDataSetChanged();
        fragment.et_money.setText("");
        fragment.itemInfo = null;
        // Together with itemInfo set to null, this marks that no item is chosen until
        // RateSelectListener sets one again.
        fragment.hasBetChoice = false;
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden on a failed request as well, so the page is not left waiting.
        fragment.hideLoading();
        fragment.showToast("投注失败，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}

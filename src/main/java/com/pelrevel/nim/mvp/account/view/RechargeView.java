package com.pelrevel.nim.mvp.account.view;

import com.pelrevel.nim.api.result.entity.AmountLimit;
import com.pelrevel.nim.api.result.entity.PayPassage;

import java.util.List;

/**
 * The recharge page: amount limits and the recharge channels.
 */
public interface RechargeView {
    void onAmountLimitLoaded(AmountLimit result);

    void onPassagesLoaded(List<PayPassage> result);

    void showToast(String msg);
}

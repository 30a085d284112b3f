package com.pelrevel.nim.mvp.contact.view;

import com.pelrevel.nim.api.result.entity.SubNumInfo;

import java.util.List;

/**
 * The followed subscription accounts, a page at a time (total = how many in all).
 */
public interface SubscriptionView {
    void stopRefresh();

    void hideLoading();

    void showSubscriptions(List<SubNumInfo> items, int total);

    void showToast(String msg);
}

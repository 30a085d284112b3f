package com.pelrevel.nim.mvp.contact.view;

import com.pelrevel.nim.api.result.entity.SubNumInfo;

/**
 * A subscription account's profile, and the result of following (1) or unfollowing (0) it.
 */
public interface SubscriptionInfoView {
    void showInfo(SubNumInfo info);

    void onOperationResult(int operation);

    void showToast(String msg);
}

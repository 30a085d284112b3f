package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.QNYInfo;

/**
 * The recharge submit page: the upload token for the receipt picture and the submitted application.
 */
public interface RechargeSubmitView {
    void onTokenReceived(QNYInfo qnyInfo);

    void onSubmitSuccess();

    void showToast(String msg);
}

package com.pelrevel.nim.mvp.login.view;

import com.pelrevel.nim.api.result.entity.AgreementInfo;

/**
 * The terms page: loading, the terms (null when the server has none), or a failed load.
 */
public interface AgreementView {
    void onLoadStart();

    void showAgreement(AgreementInfo agreement);

    void onLoadFailed();
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.api.result.entity.QNYInfo;

/**
 * The complaint page: an upload token for the pictures, then the complaint sent.
 */
public interface ComplaintsView {
    void onTokenReceived(QNYInfo qnyInfo);

    void onSubmitSuccess(EmptyData emptyData);

    void hideLoading();

    void showToast(String msg);
}

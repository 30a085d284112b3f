package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.FeedBackInfo;
import com.pelrevel.nim.api.result.entity.QNYInfo;

import java.util.List;

/**
 * The feedback page: the feedback types, an upload token for the pictures, then the feedback sent.
 */
public interface FeedBackView {
    void onTypesLoaded(List<FeedBackInfo> infos);

    void onTokenReceived(QNYInfo info);

    void onSubmitSuccess();

    void hideLoading();

    void showToast(String msg);
}

package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.QNYInfo;
import com.pelrevel.nim.api.result.entity.SquarePermissionEntity;

/**
 * The publish page: whether the user may post to the square, the upload token for the pictures, and the publish.
 */
public interface ArticleReleaseView {
    void onSendStart();

    void onSendFailed(String errorMsg);

    void onSendComplete();

    /** The post is published: the page closes. */
    void onPublishReady();

    void onTokenReceived(QNYInfo qnyInfo);

    void onPermissionLoaded(SquarePermissionEntity permission);
}

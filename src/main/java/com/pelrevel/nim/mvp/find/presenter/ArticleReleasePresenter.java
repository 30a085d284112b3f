/*
 * Drives the three requests of the publish page: the square permission for a post type, an upload
 * token for the pictures, and the publish itself. Token and publish failures both reach
 * onSendFailed with the server's message, but the permission request passes no failure handler.
 */
package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.ArticleReleaseView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The publish page: the square permission, the upload token for the pictures, and the publish itself.
 */
public class ArticleReleasePresenter extends FindBasePresenter<ArticleReleaseView> {

    public ArticleReleasePresenter(ArticleReleaseView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getSquarePermission(int type) {
        request(RetrofitClient.getService().getSquarePermission(type),
                permission -> mView.onPermissionLoaded(permission),
                null);
    }

    public void getUploadToken() {
        request(RetrofitClient.getService().getFindUploadToken(),
                token -> mView.onTokenReceived(token),
                (code, msg) -> mView.onSendFailed(msg));
    }

    /** imgUrls: the pictures' addresses, comma separated (may be empty). */
    public void publishArticle(String account, String text, int friendVisible, int squareVisible, String imgUrls) {
        // onSendStart runs before the request. On success, onSendComplete runs before
        // onPublishReady, so the sending state ends before the page closes.
        mView.onSendStart();
        request(RetrofitClient.getService().publishArticle(account, text, friendVisible, squareVisible, imgUrls),
                article -> {
                    mView.onSendComplete();
                    mView.onPublishReady();
                },
                (code, msg) -> mView.onSendFailed(msg));
    }
}

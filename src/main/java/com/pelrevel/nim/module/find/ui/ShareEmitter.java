package com.pelrevel.nim.module.find.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A call of the article page's JS object "android": "share" (or "forward") forwards the article to a friend.
 */
class ShareEmitter implements ObservableOnSubscribe<Object> {
    final ArticleDetailFragment fragment;
    final String method;
    final String json;

    ShareEmitter(ArticleDetailFragment fragment, String method, String json) {
        this.fragment = fragment;
        this.method = method;
        this.json = json;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        if ("share".equals(method) || "forward".equals(method)) {
            fragment.forwardArticle();
        }
        emitter.onComplete();
    }
}

/*
 * Maps a page's method name to one of three title-bar view ids and passes that view to the owning
 * activity's onViewClicked, as if the button had been tapped. Exactly one of the two activity
 * fields is set, depending on which constructor was used; the json argument is not kept. The
 * emitter completes without emitting any item, so subscribers see only completion.
 */
package com.pelrevel.nim.module.main.ui;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runs a page's call on the web activity: "back", "refresh" and "close" do what the title bar's buttons do.
 */
class JsCallbackSubscriber implements ObservableOnSubscribe<Object> {
    private final WebViewActvity web;
    private final NewWebViewActvity newWeb;
    private final String method;

    JsCallbackSubscriber(WebViewActvity activity, String method, String json) {
        this.web = activity;
        this.newWeb = null;
        this.method = method;
    }

    JsCallbackSubscriber(NewWebViewActvity activity, String method, String json) {
        this.web = null;
        this.newWeb = activity;
        this.method = method;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        int id;
        if ("back".equals(method)) {
            id = com.pelrevel.nim.jdwl2.R.id.layout_back;
        } else if ("refresh".equals(method)) {
            id = com.pelrevel.nim.jdwl2.R.id.layout_refresh;
        } else if ("close".equals(method)) {
            id = com.pelrevel.nim.jdwl2.R.id.layout_close;
        } else {
            // Any other method name does nothing except complete.
            emitter.onComplete();
            return;
        }
        // web is null only when the NewWebViewActvity constructor was used.
        if (web != null) {
            web.onViewClicked(web.findViewById(id));
        } else {
            newWeb.onViewClicked(newWeb.findViewById(id));
        }
        emitter.onComplete();
    }
}

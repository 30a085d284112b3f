package com.pelrevel.nim.module.main.ui;

import com.fanneng.android.web.utils.WebEventListener;

/**
 * Asked by the web view before a page's download or permission request; the web pages here may go on.
 */
class WebEventHandler implements WebEventListener {

    WebEventHandler(WebViewActvity activity) {
    }

    WebEventHandler(NewWebViewActvity activity) {
    }

    @Override
    public boolean intercept(String url, String[] permissions, String action) {
        return false;
    }
}

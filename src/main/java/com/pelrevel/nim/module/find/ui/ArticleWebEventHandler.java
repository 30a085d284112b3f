package com.pelrevel.nim.module.find.ui;

import com.fanneng.android.web.utils.WebEventListener;

/**
 * What the article page may do on its own: everything it asks for goes ahead (nothing is stopped).
 */
class ArticleWebEventHandler implements WebEventListener {
    final ArticleDetailFragment fragment;

    ArticleWebEventHandler(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean intercept(String url, String[] permissions, String action) {
        return false;
    }
}

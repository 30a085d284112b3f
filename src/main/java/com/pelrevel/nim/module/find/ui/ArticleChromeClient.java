package com.pelrevel.nim.module.find.ui;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The article page's chrome client: the agent's default behaviour.
 */
class ArticleChromeClient extends WebChromeClient {
    final ArticleDetailFragment fragment;

    ArticleChromeClient(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }
}

package com.pelrevel.nim.module.mine.ui.task;

import io.reactivex.functions.Consumer;

/**
 * A proof picture's file could not be prepared: upload straight from its path.
 */
class ArticleRetryClickListener implements Consumer<Throwable> {
    final TaskDetailFragment fragment;
    final String url;
    final String key;

    ArticleRetryClickListener(TaskDetailFragment fragment, String url, String key) {
        this.fragment = fragment;
        this.url = url;
        this.key = key;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.uploadFile(null, url, key);
    }
}

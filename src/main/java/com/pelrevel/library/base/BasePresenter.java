package com.pelrevel.library.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A page's presenter: asks the server or the IM service and hands the answers to its view.
 * Requests are bound to the page's life, so no answer reaches a page that is gone.
 */
public class BasePresenter<V> {
    protected final V mView;
    protected final LifecycleProvider<FragmentEvent> mProvider;

    public BasePresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        this.mView = view;
        this.mProvider = provider;
    }

    protected <T> LifecycleTransformer<T> bindToLifecycle() {
        return mProvider.bindToLifecycle();
    }
}

package com.pelrevel.library.base;

/**
 * The pages written later in the app's life: the same base as {@link BaseMvpFragment}.
 */
public abstract class BaseMvpFragment2<P extends BasePresenter> extends BaseMvpFragment<P> {
}

package com.pelrevel.library.base;

/**
 * A page with a presenter, as {@link BaseMvpFragment}.
 */
public abstract class BaseSupportMvpFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
}

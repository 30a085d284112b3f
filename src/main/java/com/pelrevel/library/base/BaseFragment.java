package com.pelrevel.library.base;

/**
 * The common base of the app's pages (a SupportFragment that is also an RxLifecycle provider).
 */
public class BaseFragment extends FragmentHolder {
}

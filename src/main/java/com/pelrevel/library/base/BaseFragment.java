package com.pelrevel.library.base;

import com.pelrevel.library.fragmentation.SupportFragment;

/**
 * The common base of the app's pages (a SupportFragment that is also an RxLifecycle provider).
 */
public class BaseFragment extends SupportFragment {
}

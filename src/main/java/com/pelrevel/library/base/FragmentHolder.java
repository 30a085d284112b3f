package com.pelrevel.library.base;

import com.pelrevel.library.fragmentation.SupportFragment;

/**
 * Any page of the app, as the type a page factory hands out to be started.
 */
public class FragmentHolder extends SupportFragment {
}

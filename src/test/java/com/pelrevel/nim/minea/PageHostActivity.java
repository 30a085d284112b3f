package com.pelrevel.nim.minea;

import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.nim.module.mine.ui.MineHostActivity;

/**
 * The screen that would open a page no screen of the app opens yet (the native help, feedback, about and
 * device-binding pages): the app's own Mine host showing that page.
 */
public class PageHostActivity extends MineHostActivity {
    static java.util.function.Supplier<SupportFragment> page;

    @Override
    protected SupportFragment createRootFragment() {
        return page.get();
    }
}

package com.pelrevel.nim.module.mine.ui;

import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;
import com.pelrevel.library.fragmentation.SupportFragment;
import com.pelrevel.library.fragmentation.core.anim.DefaultHorizontalAnimator;
import com.pelrevel.library.fragmentation.core.anim.FragmentAnimator;
import com.pelrevel.nim.jdwl2.R;

/**
 * A screen opened from the Mine tab: it shows one page (and the pages that page opens) in fl_container.
 */
public abstract class MineHostActivity extends FragmentHostActivity {

    /** The page the screen opens with. */
    protected abstract SupportFragment createRootFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_host;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        if (findFragment(SupportFragment.class) == null) {
            loadRootFragment(R.id.fl_container, createRootFragment());
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}

package com.pelrevel.nim.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelrevel.nim.jdwl2.R;

/**
 * The slim load-more row: a spinner alone while loading, a retry text on failure and a text at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}

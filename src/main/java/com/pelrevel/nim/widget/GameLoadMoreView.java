package com.pelrevel.nim.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelrevel.nim.jdwl2.R;

/**
 * The load-more row of the game lists (on the game hall's yellow background).
 */
public class GameLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_game_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.game_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.game_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.game_load_more_end;
    }
}

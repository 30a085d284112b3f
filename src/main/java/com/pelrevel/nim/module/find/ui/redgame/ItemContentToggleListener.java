/*
 * Expands or collapses a help list row when it is tapped, by switching its item_content child
 * between VISIBLE and GONE.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.jdwl2.R;

/**
 * 帮助列表收缩监听
 */
class ItemContentToggleListener implements BaseQuickAdapter.OnItemClickListener {
    final HelpListFragment helpListFragment;

    ItemContentToggleListener(HelpListFragment helpListFragment) {
        this.helpListFragment = helpListFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing toggles until the fragment's helpItems is set. A child that is INVISIBLE is left
        // as it is, since neither branch matches it.
        if (helpListFragment.helpItems != null) {
            View viewById = view.findViewById(R.id.item_content);
            if (viewById.getVisibility() == View.VISIBLE) {
                viewById.setVisibility(View.GONE);
            } else if (viewById.getVisibility() == View.GONE) {
                viewById.setVisibility(View.VISIBLE);
            }
        }
    }
}

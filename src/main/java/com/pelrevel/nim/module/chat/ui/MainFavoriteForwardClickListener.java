package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.MainFragment;

/**
 * "个人" (row 0) or "群组" for a favourite forwarded from the main page: opens the picker of friends or teams.
 */
final class MainFavoriteForwardClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MainFragment parent;
    private final FavoriteInfo info;

    MainFavoriteForwardClickListener(MainFragment parent, FavoriteInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = position == 0 ? 1 : 2;
        parent.extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                .start(ForwardFragment.newFavoriteInstance(info, type));
    }
}

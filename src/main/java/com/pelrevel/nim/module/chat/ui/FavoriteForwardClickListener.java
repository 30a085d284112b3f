/*
 * Item listener for a share chooser that opens ForwardFragment for a favorite with the same bottom
 * slide-in. The clicked row decides the type, and the favorite given at construction is forwarded
 * as is.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.pelrevel.library.base.BaseMvpFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.jdwl2.R;

final class FavoriteForwardClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BaseMvpFragment parent;
    final FavoriteInfo info;

    FavoriteForwardClickListener(BaseMvpFragment parent, FavoriteInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row 0 maps to type 1; every other row, including any past the second, maps to type 2.
        int type = position == 0 ? 1 : 2;
        parent.extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                .start(ForwardFragment.newFavoriteInstance(info, type));
    }
}

/*
 * Item listener for a share chooser that opens ForwardFragment for a list of items and waits for
 * its result. The clicked row picks the type, 1 for row 0 and 2 otherwise, and the list and title
 * are passed through.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.pelrevel.library.base.BaseMvpFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;

final class ListForwardClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BaseMvpFragment parent;
    final ArrayList list;
    final String title;
    /**
     * Request code handed to startForResult, fixed at construction; it is unrelated to the clicked
     * row, which arrives as position1.
     */
    final int position;

    ListForwardClickListener(BaseMvpFragment parent, ArrayList list, String title, int position) {
        this.parent = parent;
        this.list = list;
        this.title = title;
        this.position = position;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
        int type = position1 == 0 ? 1 : 2;
        parent.extraTransaction().setCustomAnimations(R.anim.form_bottom, R.anim.no_anim, R.anim.no_anim, R.anim.to_bottom)
                .startForResult(ForwardFragment.newListInstance(list, type, title), position);
    }
}

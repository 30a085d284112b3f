package com.pelrevel.nim.module.find.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * "删除" chosen in the menu of the user's own reply: the reply is deleted.
 */
class DeleteMenuSelectedListener implements BaseQuickAdapter.OnItemClickListener {
    final FriendCircleDetailFragment fragment;
    final String id;
    final String type;

    DeleteMenuSelectedListener(FriendCircleDetailFragment fragment, String id, String type) {
        this.fragment = fragment;
        this.id = id;
        this.type = type;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.mPresenter.deleteComment(id);
    }
}

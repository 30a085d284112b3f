package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The owner's menu on a member's card: row 0 makes the member a manager or takes that back; row 1 makes the member
 * immortal ("设置为免死用户").
 */
final class ManagerMenuListener implements BaseQuickAdapter.OnItemClickListener {
    private final TeamMemberInfoFragment fragment;
    private final boolean isAdd;

    ManagerMenuListener(TeamMemberInfoFragment fragment, boolean isAdd) {
        this.fragment = fragment;
        this.isAdd = isAdd;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            if (isAdd) {
                fragment.addManager();
            } else {
                fragment.removeManager();
            }
        } else {
            fragment.presenter.setImmortal(fragment.teamId, fragment.account, true);
        }
    }
}

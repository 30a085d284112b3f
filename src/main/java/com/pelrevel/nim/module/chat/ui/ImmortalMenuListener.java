/*
 * Handles a single-row menu by asking the presenter to clear the immortal flag of the member
 * shown.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * "收回免死状态" on a member's card: the member is no longer immortal.
 */
final class ImmortalMenuListener implements BaseQuickAdapter.OnItemClickListener {
    private final TeamMemberInfoFragment fragment;

    ImmortalMenuListener(TeamMemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row position is ignored, so any tap clears the flag, passing false with the
        // fragment's team and account.
        fragment.presenter.setImmortal(fragment.teamId, fragment.account, false);
    }
}

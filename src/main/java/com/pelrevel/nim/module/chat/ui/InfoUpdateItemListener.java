package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * "群资料修改权限 chosen (owner and managers, or everyone)": shown on its row. The IM service stand-in keeps no such team setting, so it is not sent anywhere.
 */
final class InfoUpdateItemListener extends TeamModeItemListener implements BaseQuickAdapter.OnItemClickListener {

    InfoUpdateItemListener(TeamProfileDetailFragment fragment, List<String> items) {
        super(fragment, items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.mTvInfoUpdate.setText(items.get(position));
    }
}

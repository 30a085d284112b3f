package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * "消息提醒 chosen (all messages, managers' only, none)": shown on its row. The IM service stand-in keeps no such team setting, so it is not sent anywhere.
 */
final class NotificationItemListener extends TeamModeItemListener implements BaseQuickAdapter.OnItemClickListener {

    NotificationItemListener(TeamProfileDetailFragment fragment, List<String> items) {
        super(fragment, items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.mTvNotification.setText(items.get(position));
    }
}

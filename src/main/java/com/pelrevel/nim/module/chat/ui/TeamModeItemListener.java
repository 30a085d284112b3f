package com.pelrevel.nim.module.chat.ui;

import android.widget.TextView;

import com.netease.nimlib.sdk.RequestCallback;

import java.util.List;

/**
 * The end of changing one of a team's modes from a list: the row's label shows the chosen entry when saved.
 */
class TeamModeItemListener implements RequestCallback<Void> {
    final TeamProfileDetailFragment fragment;
    final List<String> items;
    private TextView label;
    private String chosen;

    TeamModeItemListener(TeamProfileDetailFragment fragment, List<String> items) {
        this.fragment = fragment;
        this.items = items;
    }

    /** Shows the entry at position on label once the change is saved. */
    final RequestCallback<Void> labelOnSuccess(TextView label, int position) {
        this.label = label;
        this.chosen = items.get(position);
        return this;
    }

    @Override
    public void onSuccess(Void param) {
        fragment.hideLoading();
        label.setText(chosen);
        fragment.showToast("修改成功");
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("修改失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("修改失败");
    }
}

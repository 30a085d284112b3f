package com.pelrevel.nim.module.mine.ui.gamerecord;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The hall or group records reached their end: the next page with the same filters.
 */
class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    /** Records in a page, as the server pages them. */
    static final int PAGE_SIZE = 10;

    private final Runnable action;

    LoadMoreListener(GameRedSummaryDetailFragment fragment) {
        this.action = () -> fragment.presenter.loadSummary(fragment.teamType, fragment.redType, fragment.keyword,
                fragment.startTime, fragment.endTime, fragment.resultList.size() / PAGE_SIZE);
    }

    LoadMoreListener(GameTeamSummaryDetailFragment fragment) {
        this.action = () -> fragment.presenter.getSummaryList(fragment.teamType, fragment.sendType, fragment.teamId,
                fragment.startTime, fragment.endTime, fragment.summaryList.size() / PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        action.run();
    }
}

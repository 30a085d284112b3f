package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;

import java.util.List;

/**
 * The grabbed game packets of a team, a page at a time from an offset, and the receivers of one of them.
 */
public interface TeamRedPackGetRecordDetailView {
    void showLoadingIfEmpty();

    void onRecordsLoaded(TeamRedPackRecordDetailEntity entity, int offset);

    void onLoadMoreFailed(String msg);

    void onRefreshComplete();

    void onDetailLoaded(List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity> list);

    void onShowMessage(String msg);
}

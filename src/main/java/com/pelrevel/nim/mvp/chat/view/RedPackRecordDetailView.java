package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;

import java.util.List;

/**
 * The sent game packets of a team, a page at a time from an offset, and the receivers of one of them.
 */
public interface RedPackRecordDetailView {
    void onLoadStart();

    void onRecordsLoaded(TeamRedPackRecordDetailEntity entity, int offset);

    void onRecordsFailed(String msg);

    void onRefreshFinished();

    void onRecordDetailLoaded(List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity> list);

    void onRecordDetailFailed(String msg);
}

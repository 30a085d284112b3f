package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.GameRedSummaryEntity;
import com.pelrevel.nim.api.result.entity.GameRoomEntity;

import java.util.List;

/**
 * The red-packet hall records of one game (the page GameRedSummaryDetailFragment): the rooms, pages of red packets
 * (page 0 replaces the list; limit = all rows there are) and the receivers of one.
 */
public interface TopBarBackClickListener {
    void onWarning(String message);

    void onLoadFailed(String msg);

    void onTip(String msg);

    void onRoomsLoaded(List<GameRoomEntity> gameRoomEntities);

    void stopRefresh();

    void onDetailLoaded(List<GameRedSummaryEntity.ResultListBean.GameRedSummaryDetailEntity> gameRedSummaryDetailEntities);

    void onSummaryLoaded(GameRedSummaryEntity gameRedSummaryEntity, int page, int limit, String operateType);
}

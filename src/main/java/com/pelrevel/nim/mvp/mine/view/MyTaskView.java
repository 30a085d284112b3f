package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.MyTaskDetailEntity;
import com.pelrevel.nim.api.result.entity.MyTaskEntity;
import com.pelrevel.nim.api.result.entity.UserStatisticMoneyEntity;

import java.util.List;

/**
 * The caller's tasks: pages of submissions (page 0 replaces the list) and the coins earned.
 */
public interface MyTaskView {
    void finishRefresh();

    void showTasks(List<MyTaskEntity> tasks, int pageNum, int totalPage);

    void showTaskDetail(MyTaskDetailEntity detailEntity);

    void showLoadingIfEmpty();

    void onLoadFailed(int pageNum, String errorMsg);

    void showStatistics(UserStatisticMoneyEntity moneyEntity);
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.CheckUpdateInfo;

import java.util.List;

/**
 * The about page: the app's versions with their change logs.
 */
public interface CheckUpdateView {
    void showUpdateList(List<CheckUpdateInfo> list);
}

/*
 * Callbacks for a help-list load: its start, a page of entries with page number and total, or a
 * failure message.
 */
package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.GameHelpListEntity;

import java.util.List;

/**
 * The entries of one help category.
 */
public interface HelpListView {
    void onLoadMoreFailed(String msg);

    void onLoadStart();

    void onHelpListLoaded(List<GameHelpListEntity> items, int page, int total);
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.HelpInfo;

/**
 * A help question with its answer.
 */
public interface HelpDetailView {
    void onDetailLoaded(HelpInfo info);

    void onLoadFailed();
}

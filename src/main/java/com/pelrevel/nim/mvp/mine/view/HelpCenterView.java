package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.HelpInfo;

import java.util.List;

/**
 * The help center: the list of questions.
 */
public interface HelpCenterView {
    void onHelpListLoaded(List<HelpInfo> list);

    void onLoadFailed();
}

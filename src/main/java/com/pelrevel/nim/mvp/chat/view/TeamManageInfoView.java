package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.StateEnableEntity;
import com.pelrevel.nim.api.result.entity.TeamFunctionStateEntity;

import java.util.List;

/**
 * The team management page: the team functions' switches as the server keeps them.
 */
public interface TeamManageInfoView {
    void onLoadStart();

    void onLoadEnd();

    void onError(String msg);

    void onRefresh();

    void onEmpty();

    void showFunctionState(TeamFunctionStateEntity functionState);

    /** The customer-service switch. */
    void updateMuteStateSwitch(List<StateEnableEntity> isOpen);

    /** The promotion-links switch. */
    void updateUrlSwitch(List<StateEnableEntity> isOpen);
}

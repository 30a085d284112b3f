package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.MenuTabEntity;
import com.pelrevel.nim.api.result.entity.SignInfo;
import com.pelrevel.nim.api.result.entity.SystemInfoEntity;
import com.pelrevel.nim.api.result.entity.TimeRedInfo;
import com.pelrevel.nim.api.result.entity.UnreadInfo;
import com.pelrevel.nim.api.result.entity.UserInfo;

import java.util.List;

/**
 * The Mine tab: the user's header, the sign-in dialog, the timed red packet shortcut, the notice badge,
 * the game-summary row and the menu-tab check.
 */
public interface MineView {
    void onUserInfoLoaded(UserInfo info);

    void showSignIn(SignInfo signInfo);

    void showRedPacketTime(TimeRedInfo info);

    void hideRedPacketTime();

    void showUnread(UnreadInfo unreadInfo);

    void showGameCollect(SystemInfoEntity entity);

    void showMenuTabs(List<MenuTabEntity> menuTabs, String message);
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.InviteInfo;
import com.pelrevel.nim.api.result.entity.UserPosterEntity;

/**
 * The invite page: the caller's invite code and the share poster.
 */
public interface InviteView {
    void showInviteInfo(InviteInfo inviteInfo);

    void showPoster(UserPosterEntity entity);

    void onLoadFailed(String msg);
}

/*
 * Watches mute-list notices from the IM friend service and keeps the profile's notice switch in
 * step for the one account the profile shows.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;

/**
 * The message notice of the profile's user was switched: the notice switch shows it.
 */
class MuteListListener implements Observer<MuteListChangedNotify> {
    final UserProfileFragment fragment;

    MuteListListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(MuteListChangedNotify notify) {
        // Notices for other accounts are ignored. So are notices that come after the view is gone,
        // since mSwitchNotice belongs to that view.
        if (fragment.getView() == null || !notify.getAccount().equals(fragment.account)) {
            return;
        }
        // The switch takes the service's current isNeedMessageNotify value, not a value read from
        // the notice.
        fragment.mSwitchNotice.setOn(NIMClient.getService(FriendService.class).isNeedMessageNotify(fragment.account));
    }
}

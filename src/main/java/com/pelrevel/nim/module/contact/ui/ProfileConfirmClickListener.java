package com.pelrevel.nim.module.contact.ui;

import android.view.View;

import com.netease.nimlib.sdk.friend.constant.VerifyType;

/**
 * The edit page's right button, by the field edited: 1 friend alias, 2 friend request, 3 my team nick, 4 team name,
 * 5 team intro, 6 another member's team nick.
 */
class ProfileConfirmClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    ProfileConfirmClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (fragment.contentType) {
            case 1:
                fragment.submitFriendAlias();
                break;
            case 2:
                fragment.showLoading();
                EditProfileFragment.sendFriendRequest(fragment, VerifyType.VERIFY_REQUEST);
                break;
            case 3:
                fragment.submitMemberNick();
                break;
            case 4:
                fragment.submitName();
                break;
            case 5:
                fragment.submitIntro();
                break;
            case 6:
                fragment.submitMemberAlias();
                break;
            default:
                break;
        }
    }
}

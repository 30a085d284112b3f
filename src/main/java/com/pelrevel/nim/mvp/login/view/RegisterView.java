package com.pelrevel.nim.mvp.login.view;

import com.pelrevel.nim.api.result.entity.InviteInfoEntity;

/**
 * The first registration page: whether an invite code is asked, the SMS code sent, the step checked (or the
 * field that was refused, with the server's message).
 */
public interface RegisterView {
    void showInviteInfo(InviteInfoEntity inviteInfoEntity);

    void hideInviteCode(String code);

    void startCountdown();

    void showPhoneError(String reason);

    void showCodeError(String reason);

    void showInviteCodeError(String reason);

    void navigateToPwdSet(String phone, String code, String inviteCode);
}

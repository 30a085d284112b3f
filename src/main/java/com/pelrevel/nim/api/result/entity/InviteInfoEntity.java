package com.pelrevel.nim.api.result.entity;

/**
 * Whether registration asks for an invite code: isOpenRegInvite 1 = required.
 */
public class InviteInfoEntity {
    private int isOpenRegInvite;

    public int getIsOpenRegInvite() {
        return isOpenRegInvite;
    }
}

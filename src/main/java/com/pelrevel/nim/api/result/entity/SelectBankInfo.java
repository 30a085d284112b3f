package com.pelrevel.nim.api.result.entity;

/**
 * A bank the user can withdraw to.
 */
public class SelectBankInfo {
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}

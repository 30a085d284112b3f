/*
 * Carries one recharge channel as data filled from outside and read through getters. It is
 * Serializable, which its String, int and boolean fields all allow, so the whole object with its
 * field values can be written out. select is the only field with a setter.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A recharge channel: limits, how to pay (rechargeMode 0 QR code, else bank account) and the payee.
 */
public class PayPassage implements Serializable {
    private String id;
    private String passName;
    private String passIcon;
    private String accountType;
    /**
     * The deposit limits are text, so a range check must parse both before comparing an amount
     * against them.
     */
    private String inMin;
    private String inMax;
    private int rechargeMode;
    private String qrCodeUrl;
    private String accountName;
    private String accountId;
    private String bankName;
    private String bankType;
    private String warmTip;
    /**
     * Client-side pick state rather than channel data; a list can set it to mark the chosen
     * channel. It is not transient, so it is serialized along with the rest.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getPassName() {
        return passName;
    }

    public String getPassIcon() {
        return passIcon;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getInMin() {
        return inMin;
    }

    public String getInMax() {
        return inMax;
    }

    public int getRechargeMode() {
        return rechargeMode;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankType() {
        return bankType;
    }

    public String getWarmTip() {
        return warmTip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

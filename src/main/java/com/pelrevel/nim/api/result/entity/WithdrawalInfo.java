/*
 * Stores the payee details the user last entered for each way of payment. WeChat and Alipay each
 * have a real name and an account id; the bank way has a real name, an account number and a branch
 * name. userId ties them all to one user. Every field has a setter, so the object can be filled
 * piece by piece as each way is used.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * The payee accounts a user last withdrew to, kept on the device for the next withdrawal (one per way of payment).
 */
public class WithdrawalInfo {
    /**
     * Compare this with the logged-in user's id before reusing the saved accounts for that user.
     */
    private String userId;
    private String weChatRealName;
    private String weChatId;
    private String alipayRealName;
    private String alipayId;
    private String bankRealName;
    private String bankAccount;
    /**
     * Only the bank way carries a branch name.
     */
    private String subbranchName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeChatRealName(String weChatRealName) {
        this.weChatRealName = weChatRealName;
    }

    public String getWeChatId() {
        return weChatId;
    }

    public void setWeChatId(String weChatId) {
        this.weChatId = weChatId;
    }

    public void setAlipayRealName(String alipayRealName) {
        this.alipayRealName = alipayRealName;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public void setBankRealName(String bankRealName) {
        this.bankRealName = bankRealName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getSubbranchName() {
        return subbranchName;
    }

    public void setSubbranchName(String subbranchName) {
        this.subbranchName = subbranchName;
    }
}

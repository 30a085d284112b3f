/*
 * Holds one bet row as read-only data: there is no constructor or setter, so the fields are filled
 * from outside and only read back through the getters.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * A bet of the user (an order).
 */
public class MyBettingEntity {
    private String productTypeName;
    private String gameTypeName;
    private String issueId;
    private String itemName;
    /**
     * Amounts and the rate are kept as text, so any sum or comparison must parse them first.
     */
    private String stakeTotal;
    private String winAmount;
    private String rate;
    private String orderStateValue;
    private String orderDate;

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getGameTypeName() {
        return gameTypeName;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getStakeTotal() {
        return stakeTotal;
    }

    public String getWinAmount() {
        return winAmount;
    }

    public String getRate() {
        return rate;
    }

    public String getOrderStateValue() {
        return orderStateValue;
    }

    public String getOrderDate() {
        return orderDate;
    }
}

/*
 * Builds one summary row in two steps. The constructor fixes the label, the type and the icon int;
 * the setters later add the profit-and-loss figure and the expense and revenue totals. Until those
 * setters run, all three stay null, so a row drawn early must allow for null.
 */
package com.pelrevel.nim.api.result.entity;

import java.math.BigDecimal;

/**
 * A row of the total profit summary: a kind of game with what was spent, won and the balance of both.
 */
public class TotalProfitEntity {
    private String itemName;
    private int type;
    private int iconRes;
    /**
     * Only this figure is a BigDecimal; the two totals are kept as strings.
     */
    private BigDecimal profitAndLoss;
    private String totalExpenses;
    private String totalRevenue;

    /**
     * Nothing here sets the three figures, so a newly built row has null for each of them.
     */
    public TotalProfitEntity(String itemName, int type, int iconRes) {
        this.itemName = itemName;
        this.type = type;
        this.iconRes = iconRes;
    }

    public String getItemName() {
        return itemName;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public BigDecimal getProfitAndLoss() {
        return profitAndLoss;
    }

    public void setProfitAndLoss(BigDecimal profitAndLoss) {
        this.profitAndLoss = profitAndLoss;
    }

    public String getTotalExpenses() {
        return totalExpenses;
    }

    public void setTotalExpenses(String totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }
}

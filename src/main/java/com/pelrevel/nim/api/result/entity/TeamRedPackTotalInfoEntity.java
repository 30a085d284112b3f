package com.pelrevel.nim.api.result.entity;

/**
 * The caller's red-packet game totals in a team over a time range: sent, grabbed, paid for hitting a mine and
 * spared by avoid-death.
 */
public class TeamRedPackTotalInfoEntity {
    private String sendMoneySum;
    private String recevieMoneySum;
    private String payMoney;
    private String avoidDeathMoney;

    public String getSendMoneySum() {
        return sendMoneySum;
    }

    public String getRecevieMoneySum() {
        return recevieMoneySum;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getAvoidDeathMoney() {
        return avoidDeathMoney;
    }
}

package com.pelrevel.nim.api.result.entity;

/**
 * One wallet record: money in or out, its kind and time.
 */
public class WalletDetail {
    private String accTypeName;
    private String operDate;
    private double amountIn;
    private double amountOut;

    public String getAccTypeName() {
        return accTypeName;
    }

    public String getOperDate() {
        return operDate;
    }

    public double getAmountIn() {
        return amountIn;
    }

    public double getAmountOut() {
        return amountOut;
    }
}

package com.pelrevel.nim.api.result.entity;

/**
 * The coins the caller earned with tasks: today (sumDay) and in all (sumAll).
 */
public class UserStatisticMoneyEntity {
    private double sumDay;
    private double sumAll;

    public double getSumDay() {
        return sumDay;
    }

    public double getSumAll() {
        return sumAll;
    }
}

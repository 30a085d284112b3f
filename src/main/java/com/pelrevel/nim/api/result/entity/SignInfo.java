/*
 * Sign-in state kept as four text fields, filled from outside and only read; is_today keeps its
 * underscore spelling, so its getter is getIs_today.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * The sign-in state: is_today "1" = signed in today.
 */
public class SignInfo {
    private String is_today;
    private String activeToday;
    private String oneDaySignIn;
    private String sevenDaySignIn;

    public String getIs_today() {
        return is_today;
    }

    public String getActiveToday() {
        return activeToday;
    }

    public String getOneDaySignIn() {
        return oneDaySignIn;
    }

    public String getSevenDaySignIn() {
        return sevenDaySignIn;
    }
}

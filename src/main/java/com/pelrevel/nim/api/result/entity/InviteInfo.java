package com.pelrevel.nim.api.result.entity;

/**
 * The caller's invite code, its link, the rule text and what inviting brought so far.
 */
public class InviteInfo {
    private String code;
    private String url;
    private String desc;
    private String count;
    private String sumMoney;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getCount() {
        return count;
    }

    public String getSumMoney() {
        return sumMoney;
    }
}

package com.pelrevel.nim.api.result.entity;

/**
 * The share poster of the user; QQ, WEIXIN and XINLANGWEIBO are 1 where sharing there is open.
 */
public class UserPosterEntity {
    private String posterUrl;
    private int QQ;
    private int WEIXIN;
    private int XINLANGWEIBO;

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getQQ() {
        return QQ;
    }

    public int getWEIXIN() {
        return WEIXIN;
    }

    public int getXINLANGWEIBO() {
        return XINLANGWEIBO;
    }
}

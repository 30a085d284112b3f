package com.pelrevel.nim.api.result.entity;

/**
 * What the caller got from the timed red packet.
 */
public class ReceiveRedInfo {
    private String money;

    public String getMoney() {
        return money;
    }
}

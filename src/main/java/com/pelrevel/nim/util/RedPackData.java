package com.pelrevel.nim.util;

/**
 * The server's answer to opening a red packet, as far as the dialogs read it: the point of the
 * share taken (the last digit of its amount in cents, which the game packets play on).
 */
public class RedPackData {
    private int point;

    public int getPoint() {
        return point;
    }
}

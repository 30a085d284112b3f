package com.pelrevel.nim.api.result.entity;

/**
 * Whether the user may publish to the square.
 */
public class SquarePermissionEntity {
    private boolean send_friend_circle;

    public boolean isSend_friend_circle() {
        return send_friend_circle;
    }
}

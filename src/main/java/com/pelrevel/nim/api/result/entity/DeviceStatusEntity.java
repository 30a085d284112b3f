package com.pelrevel.nim.api.result.entity;

/**
 * Whether this account is bound to a device: userStatus 0 bound, 1 not bound.
 */
public class DeviceStatusEntity {
    private int userStatus;

    public int getUserStatus() {
        return userStatus;
    }
}

package com.pelrevel.nim.api.result.entity;

/**
 * An on/off state (enable 1 = on).
 */
public class StateEnableEntity {
    private int enable;

    public int getEnable() {
        return enable;
    }
}

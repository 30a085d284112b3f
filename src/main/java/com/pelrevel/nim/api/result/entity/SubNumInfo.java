/*
 * One subscription account, filled from outside and Serializable; isForce is the only field with a
 * setter, so the followed flag is the one value the client can change in place.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A subscription account; isForce 1 = followed.
 */
public class SubNumInfo implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String desc;
    private int isForce;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }
}

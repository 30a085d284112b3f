package com.pelrevel.nim.api.result.entity;

/**
 * What a QR card encodes: type 1 a user, 2 a group, with its id.
 */
public class QrCodeInfo {
    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

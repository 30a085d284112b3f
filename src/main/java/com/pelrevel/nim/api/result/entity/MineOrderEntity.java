package com.pelrevel.nim.api.result.entity;

/**
 * A mall order: the goods as they were when ordered (JSON), the receiver and the state.
 */
public class MineOrderEntity {
    private String id;
    private String goodsSnapshot;
    private String receiveName;
    private String receivePhone;
    private String receiveAddr;
    private String memo;
    private String status;

    public String getId() {
        return id;
    }

    public String getGoodsSnapshot() {
        return goodsSnapshot;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public String getMemo() {
        return memo;
    }

    public String getStatus() {
        return status;
    }
}

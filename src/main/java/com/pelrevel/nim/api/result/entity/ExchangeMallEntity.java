/*
 * A read-only goods record with every field as text; it is Serializable with no serialVersionUID,
 * so Java derives one from the shape of the class.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * Goods of the exchange mall, priced in coins; picUrlList is comma-separated.
 */
public class ExchangeMallEntity implements Serializable {
    private String id;
    private String name;
    private String price;
    /**
     * Split on commas to get the picture addresses; a single address gives a one-element list.
     */
    private String picUrlList;
    private String info;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPicUrlList() {
        return picUrlList;
    }

    public String getInfo() {
        return info;
    }
}

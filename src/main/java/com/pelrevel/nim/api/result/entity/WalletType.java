package com.pelrevel.nim.api.result.entity;

/**
 * A kind of wallet record: name is sent as the filter, value is shown.
 */
public class WalletType {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

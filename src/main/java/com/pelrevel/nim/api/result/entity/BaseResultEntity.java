package com.pelrevel.nim.api.result.entity;

/**
 * A bare answer: code 0 = done, else message says why.
 */
public class BaseResultEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

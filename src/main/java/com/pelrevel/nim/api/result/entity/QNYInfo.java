package com.pelrevel.nim.api.result.entity;

/**
 * An upload token of the file store and the base URL of the uploaded files.
 */
public class QNYInfo {
    private String upToken;
    private String url;

    public String getUpToken() {
        return upToken;
    }

    public String getUrl() {
        return url;
    }
}

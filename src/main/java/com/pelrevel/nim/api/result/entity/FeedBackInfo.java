package com.pelrevel.nim.api.result.entity;

/**
 * A feedback type to choose from.
 */
public class FeedBackInfo {
    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}

/*
 * A read-only help entry; id, title and content are all text and stay null when not filled.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * A help-center question; content is HTML.
 */
public class HelpInfo {
    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

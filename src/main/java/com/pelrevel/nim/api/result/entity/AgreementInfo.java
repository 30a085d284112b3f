package com.pelrevel.nim.api.result.entity;

/**
 * The terms of use as the server keeps them: a title and an HTML text.
 */
public class AgreementInfo {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

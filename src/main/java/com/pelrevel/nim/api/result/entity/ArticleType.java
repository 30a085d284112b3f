package com.pelrevel.nim.api.result.entity;

/**
 * An article category of the 看看 page; articleNotViewCount is the number of its articles the user has not read.
 */
public class ArticleType {
    private String id;
    private String typeName;
    private int articleNotViewCount;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getArticleNotViewCount() {
        return articleNotViewCount;
    }

    public void setArticleNotViewCount(int articleNotViewCount) {
        this.articleNotViewCount = articleNotViewCount;
    }
}

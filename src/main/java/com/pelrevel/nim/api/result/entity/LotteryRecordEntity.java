package com.pelrevel.nim.api.result.entity;

/**
 * A past draw: issue, drawn numbers ("3,5,8"), their sum and its description.
 */
public class LotteryRecordEntity {
    private String issueId;
    private String resultsStr;
    private String resultCount;
    private String returnStr;

    public String getIssueId() {
        return issueId;
    }

    public String getResultsStr() {
        return resultsStr;
    }

    public String getResultCount() {
        return resultCount;
    }

    public String getReturnStr() {
        return returnStr;
    }
}

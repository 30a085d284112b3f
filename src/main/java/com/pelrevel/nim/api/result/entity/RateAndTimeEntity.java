/*
 * A read-only snapshot of a game round filled from outside; every field, the times included, is a
 * String, so callers must parse values before counting down or comparing.
 */
package com.pelrevel.nim.api.result.entity;

/**
 * The current round of a lottery game: the issue on sale and when it closes, and the last drawn result.
 */
public class RateAndTimeEntity {
    private String issueID;
    private String lastIssueID;
    private String lastResultIssueID;
    private String lastResult;
    private String resultCount;
    private String returnStr;
    private String gameDes;
    /**
     * Both times are text; working out the time left needs both parsed into the same unit first.
     */
    private String GMTcurTime;
    private String GMTcloseTime;

    public String getIssueID() {
        return issueID;
    }

    public String getLastIssueID() {
        return lastIssueID;
    }

    public String getLastResultIssueID() {
        return lastResultIssueID;
    }

    public String getLastResult() {
        return lastResult;
    }

    public String getResultCount() {
        return resultCount;
    }

    public String getReturnStr() {
        return returnStr;
    }

    public String getGameDes() {
        return gameDes;
    }

    public String getGMTcurTime() {
        return GMTcurTime;
    }

    public String getGMTcloseTime() {
        return GMTcloseTime;
    }
}

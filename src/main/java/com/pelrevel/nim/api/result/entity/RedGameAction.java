package com.pelrevel.nim.api.result.entity;

/**
 * A button of a game room's action panel: its name, its icon and, for the balance button, the amount shown under it.
 */
public class RedGameAction {
    private String actionName;
    private int actionRes;
    private String content;

    public RedGameAction(String actionName, int actionRes) {
        this.actionName = actionName;
        this.actionRes = actionRes;
    }

    public RedGameAction(String actionName, int actionRes, String content) {
        this.actionName = actionName;
        this.actionRes = actionRes;
        this.content = content;
    }

    public String getActionName() {
        return actionName;
    }

    public int getActionRes() {
        return actionRes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

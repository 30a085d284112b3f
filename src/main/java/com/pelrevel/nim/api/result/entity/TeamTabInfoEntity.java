package com.pelrevel.nim.api.result.entity;

/**
 * A page tab of a team (id 0 = the chat itself); code tells the game of the tab: SL, JQ, NN or JL.
 */
public class TeamTabInfoEntity {
    private int id;
    private String tabName;
    private String tabDec;
    private String tabPic;
    private String tabUrl;
    private String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabDec() {
        return tabDec;
    }

    public String getTabPic() {
        return tabPic;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public String getCode() {
        return code;
    }
}

package com.pelrevel.nim.api.result.entity;

/**
 * A page tab that may be added to a team; select is the picker's mark.
 */
public class TeamTabAviliableEntity {
    private String id;
    private String tabName;
    private String tabUrl;
    private String tabDec;
    private String tabPic;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public String getTabDec() {
        return tabDec;
    }

    public String getTabPic() {
        return tabPic;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

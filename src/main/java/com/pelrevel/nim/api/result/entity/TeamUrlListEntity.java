package com.pelrevel.nim.api.result.entity;

/**
 * A link of a team (name, picture, info, url); enable 1 = on; select is the picker's mark.
 */
public class TeamUrlListEntity {
    private String id;
    private String name;
    private String picUrl;
    private String info;
    private String url;
    private int enable;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    public int getEnable() {
        return enable;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

package com.pelrevel.nim.api.result.entity;

/**
 * A customer-service account of a team: id, the user's name and picture, a title, enable 1 = on; select is the picker's mark.
 */
public class TeamCustomerListEntity {
    private String id;
    private String userId;
    private String userName;
    private String userPic;
    private String title;
    private int enable;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getTitle() {
        return title;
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

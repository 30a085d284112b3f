package com.pelrevel.nim.api.result.entity;

/**
 * A member allowed to post to a team's top screen; select is the picker's mark.
 */
public class TeamWhiteBoardPowerListEntity {
    private long id;
    private String userId;
    private String userName;
    private String userPic;
    private boolean select;

    public long getId() {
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

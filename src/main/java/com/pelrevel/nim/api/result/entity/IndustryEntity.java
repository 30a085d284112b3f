package com.pelrevel.nim.api.result.entity;

/**
 * A customer-service account shown in a team chat's drawer: its IM account, name and picture.
 */
public class IndustryEntity {
    private String userId;
    private String userName;
    private String userPic;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }
}

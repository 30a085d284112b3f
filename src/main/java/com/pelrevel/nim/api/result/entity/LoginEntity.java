package com.pelrevel.nim.api.result.entity;

/**
 * The server's answer to a login or a registration: the session token and the user.
 */
public class LoginEntity {
    private String token;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}

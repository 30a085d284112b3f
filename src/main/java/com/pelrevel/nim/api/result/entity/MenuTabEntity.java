package com.pelrevel.nim.api.result.entity;

/**
 * A menu tab the server enables for the user.
 */
public class MenuTabEntity {
    private String menuName;

    public String getMenuName() {
        return menuName;
    }
}

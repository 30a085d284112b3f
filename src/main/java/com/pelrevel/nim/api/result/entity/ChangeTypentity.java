package com.pelrevel.nim.api.result.entity;

/**
 * The app switches the server answers at start (hrdbtest, stored as "keyname"; loadLoginSwitch, stored under its
 * own name: -1 the login screen, 1 the user-agreement dialog, other the guest start).
 */
public class ChangeTypentity {
    private String hrdbtest;
    private String loadLoginSwitch;

    public String getHrdbtest() {
        return hrdbtest;
    }

    public String getLoadLoginSwitch() {
        return loadLoginSwitch;
    }
}

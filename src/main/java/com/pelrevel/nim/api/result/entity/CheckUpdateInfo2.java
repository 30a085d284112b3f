package com.pelrevel.nim.api.result.entity;

/**
 * The latest app version; appBuildVersion is a numeric string; appUrl is where the app file is downloaded.
 */
public class CheckUpdateInfo2 {
    private String appVersion;
    private String appBuildVersion;
    private String appDes;
    private String appUrl;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppBuildVersion() {
        return appBuildVersion;
    }

    public String getAppDes() {
        return appDes;
    }

    public String getAppUrl() {
        return appUrl;
    }
}

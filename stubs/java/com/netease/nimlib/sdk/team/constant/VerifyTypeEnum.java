// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.team.constant;

public enum VerifyTypeEnum {
    Free, Apply, Private;

    public static VerifyTypeEnum typeOfValue(int value) {
        return value >= 0 && value < values().length ? values()[value] : Free;
    }
}

/*
 * Keeps fixed string constants for the channel codes, the app identity and signing values, and the
 * push token together in one class. Each field is a public static final String literal, so it is
 * read without an instance and is inlined at compile time into any class that uses it. Changing a
 * value therefore means recompiling those classes.
 */
package com.pelrevel.nim.config;

public class AppConfig {

    public static final String channelCode = "YOUR_CHANNEL_CODE";

    public static final String appId = "YOUR_APP_ID";
    public static final String appKey = "YOUR_APP_KEY";
    public static final String secretKey = "YOUR_SECRET_KEY";

    public static final String channelSuffix = "YOUR_CHANNEL_SUFFIX";

    public static final String extraOne = "";
    public static final String extraTwo = "";
    public static final String extraThree = "";
    public static final String extraFour = "";
    public static final String extraFive = "";
    public static final String extraSix = "";

    public static final String signKey = "YOUR_SIGN_KEY";

    public static final String channelCodeHw = "YOUR_CHANNEL_CODE_HW";

    public static final String channelCodeMz = "YOUR_CHANNEL_CODE_MZ";

    public static final String pushToken = "YOUR_PUSH_TOKEN";

}

package com.pelrevel.nim.network;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

/**
 * Where pictures are uploaded. The upload host is a setting: {@link #upHost} (host[:port][/path], plain http), or
 * null to let the upload library find its cloud's zone from the token.
 */
public final class UploadConfig {
    public static String upHost = System.getProperty("app.upload.host");

    private UploadConfig() {
    }

    public static Configuration configuration() {
        Configuration.Builder builder = new Configuration.Builder();
        if (upHost != null) {
            builder.zone(new FixedZone(new String[]{upHost})).useHttps(false);
        }
        return builder.build();
    }
}

package com.pelrevel.nim.network;

/**
 * Addresses of the app's server. The host is a setting: the system property "app.server.url"
 * (e.g. http://127.0.0.1:8080/), or {@link #setHost(String)} before the first request.
 */
public final class ServerUrls {
    /** Path of the app's API under the host. */
    public static final String APP_PATH = "app/";

    public static String PRIMARY_URL;
    public static String BACKUP_URL;
    public static String SECOND_BACKUP_URL;
    public static String THIRD_BACKUP_URL;
    /** Host of the web pages. */
    public static String BASE_URL;
    /** Server switches (review/test mode) read at start and on the login screen. */
    public static String TEST_DATA_URL;

    static {
        setHost(System.getProperty("app.server.url", "http://127.0.0.1:8080/"));
    }

    private ServerUrls() {
    }

    public static void setHost(String host) {
        PRIMARY_URL = host.endsWith("/") ? host : host + "/";
        BACKUP_URL = PRIMARY_URL;
        SECOND_BACKUP_URL = PRIMARY_URL;
        THIRD_BACKUP_URL = PRIMARY_URL;
        BASE_URL = PRIMARY_URL;
        TEST_DATA_URL = PRIMARY_URL + APP_PATH + "testData";
        RetrofitClient.reset();
    }
}

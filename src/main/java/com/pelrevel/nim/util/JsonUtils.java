/*
 * Parses JSON text into an object of the given class through one shared Gson instance.
 */
package com.pelrevel.nim.util;

import com.google.gson.Gson;

/**
 * JSON text to an object.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}

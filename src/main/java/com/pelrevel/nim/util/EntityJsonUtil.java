package com.pelrevel.nim.util;

import com.google.gson.Gson;

/**
 * An object as JSON text.
 */
public class EntityJsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object entity) {
        return GSON.toJson(entity);
    }
}

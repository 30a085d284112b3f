package com.pelrevel.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's small settings store. A value is read back typed like the default given for it;
 * lists (and any other object) are kept as Gson JSON.
 */
public class SharedPrefsUtil {
    private static final String FILE_NAME = "app_prefs";
    private static final Gson GSON = new Gson();

    private SharedPrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long as itself, anything else as its JSON. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, GSON.toJson(value));
        }
        editor.apply();
    }

    /** The stored value, read as the type of the default; the default when nothing is stored. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof List) {
            return GSON.fromJson(sp.getString(key, null), List.class);
        } else if (defaultValue != null && !(defaultValue instanceof String)) {
            return GSON.fromJson(sp.getString(key, null), defaultValue.getClass());
        }
        return sp.getString(key, (String) null);
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        prefs(context).edit().putString(key, GSON.toJson(list)).apply();
    }

    public static <T> void saveList(Context context, String key, List<T> list) {
        putList(context, key, list);
    }

    /** The list stored under the key with putList / saveList / put, or null when there is none. */
    public static <T> List<T> getList(Context context, String key, Class<T> cls) {
        String json = prefs(context).getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}

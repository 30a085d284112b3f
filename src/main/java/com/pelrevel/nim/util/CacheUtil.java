/*
 * Measures and clears the app's internal and external cache folders. Both operations walk each
 * folder recursively. A missing folder counts as zero and is skipped.
 */
package com.pelrevel.nim.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cached files (loaded pictures, videos, downloads): their size and clearing them.
 */
public final class CacheUtil {
    private CacheUtil() {
    }

    /** The size of the caches, e.g. "1.2MB" ("0.0KB" when empty). */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; sizeOf then counts
        // it as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Below one MiB the size is shown in KB, e.g. 512000 bytes gives "500.0KB"; from 1048576
        // bytes up it is in MB, e.g. 1258291 bytes gives "1.2MB".
        if (size < 1024L * 1024L) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024.0));
    }

    public static void clearCache(Context context) {
        // Only the contents are deleted; the two cache folders themselves stay in place.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles can give null for an unreadable folder, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a folder that is not empty.
            // A failed delete is ignored and the walk goes on.
            deleteContents(child);
            child.delete();
        }
    }
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): file name helpers.
package com.netease.nim.uikit.common.util.file;

public final class FileUtil {
    private FileUtil() {
    }

    /** The part after the last dot of the file name, or "" when it has none. */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        return dot > filename.lastIndexOf('/') ? filename.substring(dot + 1) : "";
    }
}

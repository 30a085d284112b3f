// Stand-in for the IM UIKit (com.netease.nim.uikit): the media kind of a file, by its extension.
package com.netease.nim.uikit.common.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MediaFile {
    private static final int FIRST_IMAGE = 1;
    private static final int LAST_IMAGE = 99;
    private static final int FIRST_VIDEO = 100;
    private static final int LAST_VIDEO = 199;

    private static final Map<String, MediaFileType> TYPES = new HashMap<>();

    static {
        add("jpg", 1, "image/jpeg");
        add("jpeg", 1, "image/jpeg");
        add("png", 2, "image/png");
        add("gif", 3, "image/gif");
        add("bmp", 4, "image/bmp");
        add("webp", 5, "image/webp");
        add("mp4", 100, "video/mp4");
        add("3gp", 101, "video/3gpp");
        add("mkv", 102, "video/x-matroska");
        add("webm", 103, "video/webm");
        add("mov", 104, "video/quicktime");
        add("avi", 105, "video/avi");
    }

    public static class MediaFileType {
        public final int fileType;
        public final String mimeType;

        MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    private MediaFile() {
    }

    private static void add(String extension, int fileType, String mimeType) {
        TYPES.put(extension, new MediaFileType(fileType, mimeType));
    }

    /** Null for a path with no extension or one that names no image or video. */
    public static MediaFileType getFileType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? null : TYPES.get(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public static boolean isImageFileType(int fileType) {
        return fileType >= FIRST_IMAGE && fileType <= LAST_IMAGE;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType >= FIRST_VIDEO && fileType <= LAST_VIDEO;
    }
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): where the UIKit writes its files (the app's files folder).
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;

public final class StorageUtil {
    private StorageUtil() {
    }

    /** The path for a new file of this type, its folder made; null before NimUIKit.init. */
    public static String getWritePath(String fileName, StorageType type) {
        Context context = NimUIKit.getContext();
        if (context == null) {
            return null;
        }
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "nim/" + type.getStoragePath());
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): copies files.
package com.netease.nim.uikit.common.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AttachmentStore {
    private AttachmentStore() {
    }

    /** The bytes copied, or -1 when either path is unusable. */
    public static long copy(String srcPath, String dstPath) {
        if (srcPath == null || dstPath == null || !new File(srcPath).isFile()) {
            return -1;
        }
        File dst = new File(dstPath);
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                total += read;
            }
            return total;
        } catch (IOException e) {
            return -1;
        }
    }
}

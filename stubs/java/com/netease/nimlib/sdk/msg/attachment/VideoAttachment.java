// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class VideoAttachment extends FileAttachment {
    public VideoAttachment(File file, String displayName) {
        super(file, displayName);
    }

    /** The local video file itself: image loaders take a frame from it. */
    public String getThumbUrl() {
        return "file://" + getPathForSave();
    }
}

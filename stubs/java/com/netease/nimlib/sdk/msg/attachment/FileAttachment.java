// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import standin.im.FileServer;

/** A file kept where it lies: its URL is where the IM cloud's file store serves it over HTTP. */
public class FileAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;
    private final String url;

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.displayName = displayName;
        this.url = FileServer.url(file);
    }

    public String getUrl() {
        return url;
    }

    public String getPathForSave() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFileName() {
        return displayName;
    }

    public String getExtension() {
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("name", displayName).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

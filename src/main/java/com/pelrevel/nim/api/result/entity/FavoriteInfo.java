package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A favorite (id: its key at the server): type 0 text, 2 image (content = URL), 4 video
 * (content = "url,path,thumb"), 5 business card (content = the card attachment JSON). source is the IM account
 * it came from, create_time in seconds.
 */
public class FavoriteInfo implements Serializable {
    private String id;
    private int type;
    private String content;
    private String source;
    private long create_time;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public long getCreate_time() {
        return create_time;
    }
}

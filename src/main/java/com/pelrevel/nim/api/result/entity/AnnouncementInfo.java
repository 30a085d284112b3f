package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;

/**
 * A team announcement; imgs is a comma-separated list of image URLs; type 1 = the text is shown through the
 * emoji/HTML parser, 0 = plain text (one a team editor may change or delete).
 */
public class AnnouncementInfo implements Serializable {
    private String id;
    private String title;
    private String announcement;
    private String imgs;
    private String creatorId;
    private String userName;
    private String createTime;
    private String updateTime;
    private int type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getImgs() {
        return imgs;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getType() {
        return type;
    }
}

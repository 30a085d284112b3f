/*
 * A post arrives with its likes and replies as nested lists, and the whole tree, nested beans
 * included, implements Serializable so Java serialization can write it in one piece. Only the
 * reply list can be replaced after filling, through setReplyInfo, so replies can change while the
 * rest of the post stays as received.
 */
package com.pelrevel.nim.api.result.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A friend-circle / square post: author, text, pictures, likes (pointRatioState 1 = liked by me) and replies.
 * Serializable because the post detail page gets it in its arguments.
 */
public class FriendArticleNewEntity implements Serializable {
    private String id;
    private String userId;
    private String userName;
    private String userPic;
    private String info;
    private String createTime;
    /**
     * Each list is null rather than empty when never filled, so check before iterating.
     */
    private List<String> imgs;
    private List<PointRatioBean> pointRatio;
    /**
     * Reads 0 when not filled, which means not liked.
     */
    private int pointRatioState;
    private List<ReplyInfoBean> replyInfo;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getInfo() {
        return info;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<PointRatioBean> getPointRatio() {
        return pointRatio;
    }

    public int getPointRatioState() {
        return pointRatioState;
    }

    public List<ReplyInfoBean> getReplyInfo() {
        return replyInfo;
    }

    /**
     * Replaces the reference itself: the caller's list is kept, not copied, so later changes to it
     * show here too.
     */
    public void setReplyInfo(List<ReplyInfoBean> replyInfo) {
        this.replyInfo = replyInfo;
    }

    /**
     * A reply under a post.
     */
    public static class ReplyInfoBean implements Serializable {
        private String id;
        private String userId;
        private String userName;
        private String replyInfo;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getReplyInfo() {
            return replyInfo;
        }
    }

    /**
     * A like of a post.
     */
    public static class PointRatioBean implements Serializable {
        /**
         * Holds only who liked the post; no time or count is kept for each like.
         */
        private String userId;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}

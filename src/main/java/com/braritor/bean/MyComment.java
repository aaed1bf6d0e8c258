/*
 * Keeps one of the user's comments as strings: its id, its type, the id and text of what was
 * commented on, the comment text and its time. A nested bean holds who the comment replied to.
 */
package com.braritor.bean;

/**
 * 我的一条评论：类型、评论对象（id 和内容）、评论内容、时间（毫秒）和被回复的人
 */
public class MyComment {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String comType;

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    /**
     * foreignId and foreignCon refer to the commented object, not to this comment, whose own key
     * is id.
     */
    private String foreignId;

    public String getForeignId() {
        return foreignId;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
    }

    private String foreignCon;

    public String getForeignCon() {
        return foreignCon;
    }

    public void setForeignCon(String foreignCon) {
        this.foreignCon = foreignCon;
    }

    private String reviewCon;

    public String getReviewCon() {
        return reviewCon;
    }

    public void setReviewCon(String reviewCon) {
        this.reviewCon = reviewCon;
    }

    /**
     * Time is a string, so a caller must turn it into a number before treating it as milliseconds.
     */
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Null when not set; ReplyUser is static nested and holds only a name.
     */
    private ReplyUser replyUser;

    public ReplyUser getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(ReplyUser replyUser) {
        this.replyUser = replyUser;
    }

    /**
     * 被回复的人
     */
    public static class ReplyUser {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Plain bean for one comment: an id, a reviewer, a photo, the text, a creation time and two int
 * fields, each behind a getter and setter with no checks.
 */
package com.braritor.bean;

/**
 * 一条景点评论（GetParentComments 的列表项）。
 */
public class Comment {

    private String id;
    private String reviewer;
    private String photo;
    private String content;
    /**
     * createTime is a String as received. Nothing here parses or formats it.
     */
    private String createTime;
    /**
     * scope and scaleType are primitive ints, so a missing value reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int scope;
    private int scaleType;

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }
}

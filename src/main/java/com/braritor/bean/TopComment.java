/*
 * Keeps one comment together with its surroundings. The comment side has the author's name, head
 * photo and account id, whether they bought, and the comment's text, star count, tags and photos.
 * The product side has the overall good-comment point and, through AllTag, the count behind each
 * tag. redStarCount and clickRedStarStatus are separate fields, so changing one never updates the
 * other, and the caller must keep them in step.
 */
package com.braritor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The top comment of a product page (RecommendView): its text, stars, tags and photos, and the
 * product's good-comment rate and tag counts.
 */
public class TopComment {

    private String commentContext;

    public String getCommentContext() {
        return commentContext;
    }

    public void setCommentContext(String commentContext) {
        this.commentContext = commentContext;
    }

    /**
     * A double, so the point can carry a fraction; it is 0.0 until set.
     */
    private double goodCommentPoint;

    public double getGoodCommentPoint() {
        return goodCommentPoint;
    }

    public void setGoodCommentPoint(double goodCommentPoint) {
        this.goodCommentPoint = goodCommentPoint;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userHeadPhoto;

    public String getUserHeadPhoto() {
        return userHeadPhoto;
    }

    public void setUserHeadPhoto(String userHeadPhoto) {
        this.userHeadPhoto = userHeadPhoto;
    }

    private boolean buy;

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    /**
     * An int star count that reads 0 when unset.
     */
    private int starPoint;

    public int getStarPoint() {
        return starPoint;
    }

    public void setStarPoint(int starPoint) {
        this.starPoint = starPoint;
    }

    /**
     * The tags on this one comment as plain strings; compare allTags, whose entries also carry
     * counts.
     */
    private List<String> commentTag;

    public List<String> getCommentTag() {
        return commentTag;
    }

    public void setCommentTag(List<String> commentTag) {
        this.commentTag = commentTag;
    }

    private List<AllTag> allTags;

    public List<AllTag> getAllTags() {
        return allTags;
    }

    public void setAllTags(List<AllTag> allTags) {
        this.allTags = allTags;
    }

    /**
     * Declared as ArrayList rather than List, so setPhotos only accepts an ArrayList.
     */
    private ArrayList<String> photos;

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    private int redStarCount;

    public int getRedStarCount() {
        return redStarCount;
    }

    public void setRedStarCount(int redStarCount) {
        this.redStarCount = redStarCount;
    }

    /**
     * Defaults to false; nothing here flips it when redStarCount changes.
     */
    private boolean clickRedStarStatus;

    public boolean isClickRedStarStatus() {
        return clickRedStarStatus;
    }

    public void setClickRedStarStatus(boolean clickRedStarStatus) {
        this.clickRedStarStatus = clickRedStarStatus;
    }

    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    private String accId;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    /**
     * 标签及其被选次数
     */
    public static class AllTag {
        /**
         * Each AllTag pairs one tag string with an int count, and the two are set separately, so a
         * tag whose count was never set reads 0.
         */
        private String tag;
        private int count;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}

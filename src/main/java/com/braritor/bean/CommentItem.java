/*
 * Holds one product comment as a mutable bean: the author's ids, name and photo, the text, a star
 * score, a bought flag, a red-star count with the current user's click status, and the photos and
 * tags. It only stores values. Nothing here ties the red-star count to the click status, and each
 * setter changes only its own field, so code that toggles a red star has to update both itself.
 */
package com.braritor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment of a product's comment list (RecommentListAdapter): who wrote it, its text, stars,
 * tags and photos, and its red stars.
 */
public class CommentItem {
    private String commentId;
    private String accId;
    private String nickName;
    private String userPhoto;
    private String commentContext;
    /**
     * This is a primitive int, so an unset star score reads as 0.
     */
    private int starPoint;
    /**
     * A primitive boolean, so it defaults to false until setBuy is called.
     */
    private boolean buy;
    private int redStarCount;
    private boolean clickRedStarStatus;
    /**
     * Starts as an empty list, so getPhotoes returns a list even if no photos were set. setPhotoes
     * can still replace it with null, and the getter hands out the live list.
     */
    private ArrayList<String> photoes = new ArrayList<>();
    /**
     * Unlike photoes, tags has no default and stays null until setTags is called, so callers need
     * a null check before iterating it.
     */
    private List<String> tags;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getCommentContext() {
        return commentContext;
    }

    public void setCommentContext(String commentContext) {
        this.commentContext = commentContext;
    }

    public int getStarPoint() {
        return starPoint;
    }

    public void setStarPoint(int starPoint) {
        this.starPoint = starPoint;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public int getRedStarCount() {
        return redStarCount;
    }

    public void setRedStarCount(int redStarCount) {
        this.redStarCount = redStarCount;
    }

    public boolean isClickRedStarStatus() {
        return clickRedStarStatus;
    }

    public void setClickRedStarStatus(boolean clickRedStarStatus) {
        this.clickRedStarStatus = clickRedStarStatus;
    }

    public ArrayList<String> getPhotoes() {
        return photoes;
    }

    public void setPhotoes(ArrayList<String> photoes) {
        this.photoes = photoes;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}

/*
 * One review with its author as a UserSummary, a release date as text, a release time as a long,
 * its content, and an optional reply held as another ReviewDetail. setReleaseDate takes a
 * CharSequence and is marked deserialize = false, so fastjson does not call it while parsing. Code
 * that formats releaseTime can hand in any CharSequence, and it is stored as a String.
 */
package com.braritor.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.braritor.data.model.UserSummary;

public class ReviewDetail {
    private String reviewId;
    private String name;
    private String cover;
    private UserSummary user;
    private String releaseDate;
    private long releaseTime;
    /**
     * A reply nests as another ReviewDetail, so replies form a chain that ends where replyReview
     * is null.
     */
    private ReviewDetail replyReview;
    private String content;
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public UserSummary getUser() {
        return user;
    }

    public void setUser(UserSummary user) {
        this.user = user;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * The adapter fills it from releaseTime when the answer has none.
     */
    @JSONField(deserialize = false)
    public void setReleaseDate(CharSequence releaseDate) {
        // Keeps null as null instead of calling toString on it. Any other CharSequence, such as a
        // builder or formatted text, becomes a plain String, so getReleaseDate always returns a
        // String or null.
        this.releaseDate = releaseDate == null ? null : releaseDate.toString();
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public ReviewDetail getReplyReview() {
        return replyReview;
    }

    public void setReplyReview(ReviewDetail replyReview) {
        this.replyReview = replyReview;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * One block of reviews. reviewTotal is set separately from the list, so it is not derived from
 * reviews.size() and the two can differ.
 */
package com.braritor.bean;

import java.util.List;

public class Review {
    private int reviewTotal;
    private List<ReviewDetail> reviews;

    public int getReviewTotal() {
        return reviewTotal;
    }

    public void setReviewTotal(int reviewTotal) {
        this.reviewTotal = reviewTotal;
    }

    public List<ReviewDetail> getReviews() {
        return reviews;
    }

    public void setReviews(List<ReviewDetail> reviews) {
        this.reviews = reviews;
    }
}

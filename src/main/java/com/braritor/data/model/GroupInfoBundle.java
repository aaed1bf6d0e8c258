/*
 * Bundles one group's data as a plain bean: its TourDating, its GroupBrief and a list of
 * UserSummary entries, each stored and returned as the same reference.
 */
package com.braritor.data.model;

import java.util.List;

public class GroupInfoBundle {
    private TourDating tourDating;
    private GroupBrief group;
    /**
     * Null until setUserSummary runs; no empty list is made by default.
     */
    private List<UserSummary> userSummary;

    public TourDating getTourDating() {
        return tourDating;
    }

    public void setTourDating(TourDating tourDating) {
        this.tourDating = tourDating;
    }

    public GroupBrief getGroup() {
        return group;
    }

    public void setGroup(GroupBrief group) {
        this.group = group;
    }

    public List<UserSummary> getUserSummary() {
        return userSummary;
    }

    public void setUserSummary(List<UserSummary> userSummary) {
        this.userSummary = userSummary;
    }
}

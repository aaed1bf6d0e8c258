/*
 * Two independent lists, user summaries and dating items; nothing here ties an entry in one to an
 * entry in the other by position, and either may be null until set.
 */
package com.braritor.data.model;

import java.util.List;

public class DatingFeed {
    private List<UserSummary> userSummary;
    private List<DatingItem> datingItems;

    public List<UserSummary> getUserSummary() {
        return userSummary;
    }

    public void setUserSummary(List<UserSummary> userSummary) {
        this.userSummary = userSummary;
    }

    public List<DatingItem> getDatingItems() {
        return datingItems;
    }

    public void setDatingItems(List<DatingItem> datingItems) {
        this.datingItems = datingItems;
    }
}

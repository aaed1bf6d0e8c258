/*
 * Pairs a list of UserSummary entries with a list of GroupBrief entries; both lists are stored and
 * returned by reference and stay null until set.
 */
package com.braritor.data;

import com.braritor.data.model.GroupBrief;
import com.braritor.data.model.UserSummary;

import java.util.List;

public class ContactList {
    private List<UserSummary> userList;
    private List<GroupBrief> groupList;

    public List<UserSummary> getUserList() {
        return userList;
    }

    public void setUserList(List<UserSummary> userList) {
        this.userList = userList;
    }

    public List<GroupBrief> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupBrief> groupList) {
        this.groupList = groupList;
    }
}

/*
 * Bundles a dating listing with a UserDetail2, a contact string and a flag saying whether that
 * contact may be shown. The flag and the string are separate fields: nothing here blanks
 * contactInformation when contactVisible is false, so callers decide what to display.
 */
package com.braritor.data.model;

import java.util.List;

public class DatingContact {
    private DatingItem datingListItem;
    private UserDetail2 userDetailInfo;
    private String contactInformation;
    /**
     * Defaults to false until set.
     */
    private boolean contactVisible;

    public DatingItem getDatingListItem() {
        return datingListItem;
    }

    public void setDatingListItem(DatingItem datingListItem) {
        this.datingListItem = datingListItem;
    }

    public UserDetail2 getUserDetailInfo() {
        return userDetailInfo;
    }

    public void setUserDetailInfo(UserDetail2 userDetailInfo) {
        this.userDetailInfo = userDetailInfo;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public boolean isContactVisible() {
        return contactVisible;
    }

    public void setContactVisible(boolean contactVisible) {
        this.contactVisible = contactVisible;
    }
}

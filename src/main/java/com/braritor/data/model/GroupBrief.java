/*
 * A short record of a group: its groupId, a second id under the groupYXId name, a name, a logo, a
 * location name and an inGroup flag. All fields are plain values set through setters, with no
 * checks.
 */
package com.braritor.data.model;

public class GroupBrief {
    private String groupId;
    /**
     * Stored apart from groupId; the two are separate keys and nothing here keeps them in step.
     */
    private String groupYXId;
    private String groupName;
    private String groupLogo;
    private String locationName;
    /**
     * Defaults to false, so an unset record reads as not in the group.
     */
    private boolean inGroup;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupYXId() {
        return groupYXId;
    }

    public void setGroupYXId(String groupYXId) {
        this.groupYXId = groupYXId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public boolean isInGroup() {
        return inGroup;
    }

    public void setInGroup(boolean inGroup) {
        this.inGroup = inGroup;
    }
}

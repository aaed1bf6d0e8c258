/*
 * Mutable bean mixing a single locationId and an array of locationIds with a status, an int type,
 * a message, a name, a price, userDate, an availability flag, a photo and an array of names, all
 * with plain accessors.
 */
package com.braritor.bean;

public class Key {

    /**
     * locationId and locationIds are independent, and setting one does not update the other.
     */
    private String locationId;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * Both arrays are stored and returned by reference, not copied, so a caller that edits a
     * returned array changes this object; both are null until set.
     */
    private String[] locationIds;

    public String[] getLocationIds() {
        return locationIds;
    }

    public void setLocationIds(String[] locationIds) {
        this.locationIds = locationIds;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String userDate;

    public String getUserDate() {
        return userDate;
    }

    public void setUserDate(String userDate) {
        this.userDate = userDate;
    }

    /**
     * The field starts with a capital I, and its accessors are isIsCanUse and setIsCanUse; it is
     * false until set.
     */
    private boolean IsCanUse;

    public boolean isIsCanUse() {
        return IsCanUse;
    }

    public void setIsCanUse(boolean IsCanUse) {
        this.IsCanUse = IsCanUse;
    }

    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    private String[] names;

    public String[] getNames() {
        return names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }
}

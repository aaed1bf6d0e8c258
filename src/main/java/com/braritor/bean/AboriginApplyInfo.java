/*
 * Groups one record's parts as plain fields with getters and setters: the car, the account and
 * location ids with the location name, the profile in AboriginalBean and the user. Nothing is
 * checked or derived; each unset part stays null.
 */
package com.braritor.bean;

public class AboriginApplyInfo {

    /**
     * Fields sit next to their accessors rather than at the top; each object part stays null until
     * set.
     */
    private CarBean car;

    public CarBean getCar() {
        return car;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    private String locationId;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    private AboriginalBean aboriginal;

    public AboriginalBean getAboriginal() {
        return aboriginal;
    }

    public void setAboriginal(AboriginalBean aboriginal) {
        this.aboriginal = aboriginal;
    }

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}

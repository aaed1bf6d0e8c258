package com.braritor.model;

/**
 * A contact picked for an order form (name and phone), as the older order screen takes it.
 */
public class AddressSelectedEvent {
    private String username;
    private String tel;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}

/*
 * Read-only wrapper for one user ID string, fixed at construction.
 */
package com.braritor.event;

public class UserIdHolder {

    private String id;

    public UserIdHolder(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

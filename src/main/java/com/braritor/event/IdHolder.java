/*
 * Mutable holder for one ID string, which is null until setId is called.
 */
package com.braritor.event;

public class IdHolder {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

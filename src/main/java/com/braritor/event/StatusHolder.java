/*
 * Read-only wrapper for one int status, fixed at construction.
 */
package com.braritor.event;

public class StatusHolder {

    private int status;

    public StatusHolder(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Mutable pair of two strings, local and server. The constructor takes local first and server
 * second, so swapping the arguments silently swaps the stored values.
 */
package com.braritor.event;

public class ServerLocalPair {
    private String local;
    private String server;

    public ServerLocalPair(String local, String server) {
        this.local = local;
        this.server = server;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }
}

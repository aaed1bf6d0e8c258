package com.braritor.net.event;

/**
 * A file reached the file store: its local key and the URL it is served at.
 */
public class UploadSuccessEvent {
    private String local;
    private String server;

    public UploadSuccessEvent(String local, String server) {
        this.local = local;
        this.server = server;
    }

    public String getLocal() {
        return local;
    }

    public String getServer() {
        return server;
    }
}

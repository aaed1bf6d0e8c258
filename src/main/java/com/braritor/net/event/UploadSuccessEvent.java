package com.braritor.net.event;

/**
 * A file reached the file store: its local key and the URL it is served at.
 */
public class UploadSuccessEvent {
    private String local;
    private int requestCode;
    private String server;

    public UploadSuccessEvent(int requestCode, String local, String server) {
        this.requestCode = requestCode;
        this.local = local;
        this.server = server;
    }

    public String getLocal() {
        return local;
    }

    public String getServer() {
        return server;
    }

    /** The request code of the uploader that sent the file (0 when none was given). */
    public int getRequestCode() {
        return requestCode;
    }
}

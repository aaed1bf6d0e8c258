package com.braritor.net.event;

/**
 * The upload of a file failed.
 */
public class UploadErrorEvent {
    private String local;

    public UploadErrorEvent(String local) {
        this.local = local;
    }

    public String getLocal() {
        return local;
    }
}

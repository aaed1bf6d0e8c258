package com.braritor.net.event;

/**
 * How far the upload of a file has come, in percent.
 */
public class UploadProgressEvent {
    private String local;
    private int percent;

    public UploadProgressEvent(String local, int percent) {
        this.local = local;
        this.percent = percent;
    }

    public String getLocal() {
        return local;
    }

    public int getPercent() {
        return percent;
    }
}

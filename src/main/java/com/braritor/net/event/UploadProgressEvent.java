package com.braritor.net.event;

/**
 * How far the upload of a file has come, in percent.
 */
public class UploadProgressEvent {
    private String local;
    private int requestCode;
    private int percent;

    public UploadProgressEvent(int requestCode, String local, int percent) {
        this.requestCode = requestCode;
        this.local = local;
        this.percent = percent;
    }

    public String getLocal() {
        return local;
    }

    public int getPercent() {
        return percent;
    }

    /** The request code of the uploader that sent the file (0 when none was given). */
    public int getRequestCode() {
        return requestCode;
    }
}

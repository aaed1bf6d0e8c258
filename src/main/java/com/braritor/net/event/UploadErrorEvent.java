package com.braritor.net.event;

/**
 * The upload of a file failed.
 */
public class UploadErrorEvent {
    private String local;
    private int requestCode;

    public UploadErrorEvent(int requestCode, String local) {
        this.requestCode = requestCode;
        this.local = local;
    }

    public String getLocal() {
        return local;
    }

    /** The request code of the uploader that sent the file (0 when none was given). */
    public int getRequestCode() {
        return requestCode;
    }
}

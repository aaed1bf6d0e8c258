package com.braritor.net.event;

/**
 * 一个文件上传失败：local 是上传时给的本地键。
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

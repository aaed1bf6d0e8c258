/*
 * Pairs a local file path with its server path; both are set by the constructor and only read
 * afterwards.
 */
package com.braritor.upload.event;

/**
 * 上传结果：本地文件和它在服务器上的路径
 */
public class UploadResultEvent {
    private String local;
    private String server;

    public UploadResultEvent(String local, String server) {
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

package com.braritor.net.event;

/**
 * 一个文件上传成功：local 是上传时给的本地键，server 是文件在服务器上的路径。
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

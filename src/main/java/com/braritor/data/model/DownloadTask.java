package com.braritor.data.model;

/**
 * One picture being uploaded: its local path, the server URL once uploaded, and the part still to
 * upload (percent) shown over it.
 */
public class DownloadTask {
    private String local;
    private String server;
    private int progress;

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

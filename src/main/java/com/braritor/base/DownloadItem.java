/*
 * Mutable record for one downloadable item: its id, scenic name, image and file URLs, map size,
 * download time, a download id and a load status. Each field has a getter and setter, with no
 * validation.
 */
package com.braritor.base;

public class DownloadItem {
    private String id;//条目Id
    private String scenicName;//标题
    private long downLoadTime;//下载时间
    private String imageUrl;//图片地址
    private String downFileUrl;
    /**
     * Held as a string, so any size formatting is up to whoever sets it.
     */
    private String mapSize;

    public int getDownLoadId() {
        return downLoadId;
    }

    public void setDownLoadId(int downLoadId) {
        this.downLoadId = downLoadId;
    }

    /**
     * An int kept apart from the string id and set through setDownLoadId; it is 0 until set.
     */
    private int downLoadId;

    /**
     * Plain int with no range checks; it is 0 until setLoadStatus is called.
     */
    private int loadStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownFileUrl() {
        return downFileUrl;
    }

    public void setDownFileUrl(String downFileUrl) {
        this.downFileUrl = downFileUrl;
    }

    public String getMapSize() {
        return mapSize;
    }

    public void setMapSize(String mapSize) {
        this.mapSize = mapSize;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public long getDownLoadTime() {
        return downLoadTime;
    }

    public void setDownLoadTime(long downLoadTime) {
        this.downLoadTime = downLoadTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }
}

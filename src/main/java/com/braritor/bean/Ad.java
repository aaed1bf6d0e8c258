/*
 * Holds the start-screen ad, with each private field declared just above its getter and setter and
 * no checks or conversions.
 */
package com.braritor.bean;

/**
 * The start screen's ad: its picture, the page it links to, and its term in epoch milliseconds.
 */
public class Ad {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Both times are primitive longs, so an unset one reads 0, the epoch; while endTime is 0, a
     * check that now lies between start and end never passes.
     */
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

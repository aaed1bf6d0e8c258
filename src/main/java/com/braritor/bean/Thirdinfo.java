/*
 * Holds a title, an introduction, an audio file's name and URL, and a tour scale name, all plain
 * strings with getters and setters that are null by default.
 */
package com.braritor.bean;

public class Thirdinfo {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * The mp3 name and the mp3 URL are separate fields; setting one leaves the other unchanged.
     */
    private String mp3name;

    public String getMp3name() {
        return mp3name;
    }

    public void setMp3name(String mp3name) {
        this.mp3name = mp3name;
    }

    private String mp3url;

    public String getMp3url() {
        return mp3url;
    }

    public void setMp3url(String mp3url) {
        this.mp3url = mp3url;
    }

    private String tourScaleName;

    public String getTourScaleName() {
        return tourScaleName;
    }

    public void setTourScaleName(String tourScaleName) {
        this.tourScaleName = tourScaleName;
    }
}

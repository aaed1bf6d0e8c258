/*
 * A plain bean for one must-see attraction: an int id, a title, a description, an audio reference,
 * a path and a map Point from the game bean package. Each sits behind a getter and setter with no
 * checks.
 */
package com.braritor.bean;

import com.braritor.game.bean.Point;

public class MustAttraction {

    private String audio;
    private int id;
    private String title;
    private String desc;
    private String path;
    /**
     * Point comes from com.braritor.game.bean, unlike the text coordinates that MustPlayDetail and
     * NewPlayRecommend keep; it is null until set.
     */
    private Point point;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}

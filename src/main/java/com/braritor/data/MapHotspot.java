/*
 * Describes a named spot on a map image by an id, a float position, an int width and height, a
 * separate base position and a RectF. Nothing here derives rectF from the other values, so callers
 * set each value themselves. getX, getY, getW and getH map to positionX, positionY, width and
 * height.
 */
package com.braritor.data;

import android.graphics.RectF;

public class MapHotspot {

    private float positionX;
    private float positionY;
    private int width;
    private int height;

    private String name;
    private String id;

    /**
     * The base coordinates are stored separately from positionX and positionY, so both pairs can
     * be held at once.
     */
    private float baseX;
    private float baseY;

    /**
     * rectF is held by reference, so changes to the object returned by getRectF show up here.
     */
    private RectF rectF;

    public float getX() {
        return positionX;
    }

    public void setX(float positionX) {
        this.positionX = positionX;
    }

    public float getY() {
        return positionY;
    }

    public void setY(float positionY) {
        this.positionY = positionY;
    }

    public int getW() {
        return width;
    }

    public void setW(int width) {
        this.width = width;
    }

    public int getH() {
        return height;
    }

    public void setH(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getBaseX() {
        return baseX;
    }

    public void setBaseX(float baseX) {
        this.baseX = baseX;
    }

    public float getBaseY() {
        return baseY;
    }

    public void setBaseY(float baseY) {
        this.baseY = baseY;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }
}

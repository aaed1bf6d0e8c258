/*
 * Holds the parameters of a crop: a Rect, a sample size and an x/y offset. The accessor names
 * differ from the field names: getR and setR touch rect, and getX and getY touch offsetX and
 * offsetY.
 */
package com.braritor.data;

import android.graphics.Rect;

public class CropParams {

    private Rect rect;
    private int simpleSize;

    private int offsetX;
    private int offsetY;

    public Rect getR() {
        return rect;
    }

    public void setR(Rect r) {
        this.rect = r;
    }

    public int getSimpleSize() {
        return simpleSize;
    }

    public void setSimpleSize(int simpleSize) {
        this.simpleSize = simpleSize;
    }

    public int getX() {
        return offsetX;
    }

    public void setX(int x) {
        this.offsetX = x;
    }

    public int getY() {
        return offsetY;
    }

    public void setY(int y) {
        this.offsetY = y;
    }
}

/*
 * Plain holder for a share's numeric type, a title and one extra text field, each with a getter
 * and setter; type is 0 until set.
 */
package com.netease.nim.uikit.yilule_bean;

public class ImShareInfo {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String other;

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

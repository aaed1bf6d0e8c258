/*
 * Holds one picture string, which stays null until setPic is called.
 */
package com.braritor.bean;

/**
 * 景点的内景图。
 */
public class SubmapItem {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

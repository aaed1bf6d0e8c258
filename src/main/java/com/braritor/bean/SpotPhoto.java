/*
 * Public fields; only NewPath has a getter, so Provider is read directly.
 */
package com.braritor.bean;

/**
 * 景点的一张照片：地址与提供者
 */
public class SpotPhoto {
    public String NewPath;
    public String Provider;

    public String getNewPath() {
        return NewPath;
    }
}

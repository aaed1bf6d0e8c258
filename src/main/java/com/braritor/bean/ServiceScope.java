package com.braritor.bean;

/**
 * Where a guide serves: the area and the distance around it.
 */
public class ServiceScope {
    public String scope;
    public String km;
}

/*
 * Three public strings read directly, with no getters or setters.
 */
package com.braritor.bean;

/**
 * 目的地列表的一项：标题、简介、图片
 */
public class ScenicDestinationInfo {
    public String Title;
    public String Desc;
    public String Path;
}

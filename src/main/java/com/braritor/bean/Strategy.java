/*
 * Two public string fields, set and read directly with no accessors.
 */
package com.braritor.bean;

/**
 * 攻略的一节：标题（简介、行程推荐、主要交通……）和副标题
 */
public class Strategy {
    public String Title;
    public String ChildTitle;
}

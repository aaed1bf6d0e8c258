/*
 * Plain mutable holder for a tag flag, a name and a country.
 */
package com.netease.nim.uikit.yilule_bean;

public class HeadBarOptions {

    public boolean isShowAboTag;
    public String name;
    public String country;
}

/*
 * Pairs a name with a letter key; both fields start null, and whatever fills sortLetters decides
 * where the name falls when a list groups by it.
 */
package com.braritor.bean;

/**
 * 按拼音首字母排序的一项：名称和它的首字母
 */
public class SortModel {

    private String name;
    /**
     * 拼音首字母
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

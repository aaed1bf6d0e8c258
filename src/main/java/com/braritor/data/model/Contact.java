/*
 * Contact is a UserSummary extended with a display name and a pinyin string, both held as plain
 * settable values.
 */
package com.braritor.data.model;

public class Contact extends UserSummary {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}

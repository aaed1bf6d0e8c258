/*
 * Plain bean of a country: a name, a calling code, a pinyin, and the cca2 and cca3 values. All are
 * Strings with getters and setters and no checks.
 */
package com.braritor.bean;

public class Country {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The calling code is stored exactly as set. Nothing here adds or strips any prefix.
     */
    private String callingcode;

    public String getCallingcode() {
        return callingcode;
    }

    public void setCallingcode(String callingcode) {
        this.callingcode = callingcode;
    }

    /**
     * The pinyin is only stored. Nothing here sorts or groups countries by it.
     */
    private String pinyin;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    private String cca2;

    public String getCca2() {
        return cca2;
    }

    public void setCca2(String cca2) {
        this.cca2 = cca2;
    }

    private String cca3;

    public String getCca3() {
        return cca3;
    }

    public void setCca3(String cca3) {
        this.cca3 = cca3;
    }
}

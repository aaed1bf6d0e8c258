/*
 * Seven private fields with plain getters and setters and no checks or conversions.
 */
package com.braritor.bean;

/**
 * 景点的导游: 照片、名字、价格、服务语言、性别年龄、职业。
 */
public class AttractionGuide {
    private String photo;
    private String name;
    /**
     * Text, so the price is shown as given and needs parsing before any arithmetic.
     */
    private String price;
    private String language;
    /**
     * An int whose values are not defined here; it reads 0 when unset.
     */
    private int sex;
    /**
     * Text, not a number, so ages compare as strings unless parsed.
     */
    private String age;
    private String job;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}

/*
 * Holds one guide's entry for a list: account id, name, cover and head photo, gender, age, star,
 * lowest price, specialities, job and feature text. Every field is private with a getter and
 * setter, so the object is filled field by field and read back unchanged.
 */
package com.braritor.bean;

import java.util.List;

/**
 * A tour guide in the city's guide list (tourGuideList).
 */
public class TourGuide {
    private String accId;
    private String name;
    private String cover;
    private String headPhoto;
    /**
     * The only numeric field, an int that reads 0 when unset; what each value means is not fixed
     * here.
     */
    private int gender;
    /**
     * Age, star and minprice are strings, so any arithmetic or sorting on them needs parsing
     * first.
     */
    private String age;
    private String star;
    private String minprice;
    /**
     * A list of strings that stays null until setSpeciality runs.
     */
    private List<String> speciality;
    private String job;
    private String tourGuideFeature;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public List<String> getSpeciality() {
        return speciality;
    }

    public void setSpeciality(List<String> speciality) {
        this.speciality = speciality;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getTourGuideFeature() {
        return tourGuideFeature;
    }

    public void setTourGuideFeature(String tourGuideFeature) {
        this.tourGuideFeature = tourGuideFeature;
    }
}

/*
 * Holds the applicant's entries as plain fields on the host activity, so each step fragment can
 * store what it collected and a later step can read it back through the getters. onCreate only
 * sets the title and shows step one. Every field starts null and stays null until some step calls
 * its setter. The setters store values as given, without checks.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.bean.Specialties;
import com.braritor.fragment.AboriginApplyOneFragment;

import java.util.ArrayList;

/**
 * The older local guide application: three steps (AboriginApplyOne/Two/ThreeFragment) that keep
 * what is entered here until the last one sends it.
 */
@Deprecated
public class AboriginApplyActivity extends ErrorActivity {
    private String name;
    private String idCardNumber;
    private String idCardPic;
    /**
     * The list is kept by reference, so later changes the caller makes to it show up here, and the
     * getter hands out that same list.
     */
    private ArrayList<String> cardPhotos;
    private String cityId;
    private String tvJobContent;
    /**
     * Stored separately from phone; nothing in this class combines the two.
     */
    private String phoneAreaCode;
    private String phone;
    private String qq;
    private String personalProfile;
    private ArrayList<Specialties> specialties;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("土著帮申请");
        // Step one is opened by passing its fragment class to ErrorActivity's nextContent; this
        // activity starts no later step itself.
        nextContent(AboriginApplyOneFragment.class);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getIdCardPic() {
        return idCardPic;
    }

    public void setIdCardPic(String idCardPic) {
        this.idCardPic = idCardPic;
    }

    public ArrayList<String> getCardPhotos() {
        return cardPhotos;
    }

    public void setCardPhotos(ArrayList<String> cardPhotos) {
        this.cardPhotos = cardPhotos;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTvJobContent() {
        return tvJobContent;
    }

    public void setTvJobContent(String tvJobContent) {
        this.tvJobContent = tvJobContent;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    public ArrayList<Specialties> getSpecialties() {
        return specialties;
    }

    public void setSpecialties(ArrayList<Specialties> specialties) {
        this.specialties = specialties;
    }
}

/*
 * Holds one profile as plain fields with getters and setters: photo, occupation, specialties,
 * introduction, personal photos and contact details. Nothing is validated or derived; fields never
 * set stay null.
 */
package com.braritor.bean;

import java.util.ArrayList;
import java.util.List;

public class AboriginalBean {

    private String headPhoto;

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    private String occupation;

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    /**
     * Null until set; each entry is a Specialties item.
     */
    private List<Specialties> specialties;

    public List<Specialties> getSpecialties() {
        return specialties;
    }

    public void setSpecialties(List<Specialties> specialties) {
        this.specialties = specialties;
    }

    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Typed as ArrayList rather than List, so a setter caller must pass an ArrayList; the getter
     * hands back the stored list itself, not a copy.
     */
    private ArrayList<String> personalPhoto;

    public ArrayList<String> getPersonalPhoto() {
        return personalPhoto;
    }

    public void setPersonalPhoto(ArrayList<String> personalPhoto) {
        this.personalPhoto = personalPhoto;
    }

    private String wexin;

    public String getWexin() {
        return wexin;
    }

    public void setWexin(String wexin) {
        this.wexin = wexin;
    }

    private String QQ;

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    /**
     * The number and its area code are kept apart as text, so a full number needs both fields, and
     * leading zeros or a plus sign survive as stored.
     */
    private String mobliePhone;

    public String getMobliePhone() {
        return mobliePhone;
    }

    public void setMobliePhone(String mobliePhone) {
        this.mobliePhone = mobliePhone;
    }

    private String phoneAreaCode;

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }
}

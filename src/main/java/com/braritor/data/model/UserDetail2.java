/*
 * Extends UserSummary with the full profile of one user: chat handles, province and city,
 * horoscope, job title, hobbies, a voice introduction with its length, a price, birthday, remark,
 * photo and identity-card verification statuses, unread and new-user flags, a star rank and a
 * phone area code. Age, price and birthday are kept as strings, so no numeric or date checks
 * happen here. Each accessor reads or writes only its own field; none of them touches the
 * inherited UserSummary state.
 */
package com.braritor.data.model;

/**
 * 用户个人详情
 */
public class UserDetail2 extends UserSummary{
    private String weChat; //微信
    private String qQ; //QQ
    private String province; //省
    private String city; //市
    private String horoscope; //星座
    private String age; //年龄
    private String position; //职位名称
    private String selfAudio; //语音介绍
    private String hobbies; //爱好
    /**
     * Primitive int, so an unset length and a real length of zero both read as 0; this field alone
     * cannot tell them apart.
     */
    private int selfAudioLength; //语音时长
    private String selfMoney; //价钱
    private String birthday; //生日
    private String remark; //备注
    /**
     * An int status code kept apart from the boolean identityCardVerify inherited from
     * UserSummary; nothing here keeps the two consistent.
     */
    private int photoVerifyStatus; //照片认证状态
    private int identityCardVerifyStatus; //身份证认证状态
    private boolean unread; //未读标记
    /**
     * Because the field itself is named isNew, its accessors are isNew() and setIsNew, and the
     * setter's parameter is called aNew so the assignment needs no this qualifier.
     */
    private boolean isNew; //新用户标记
    private int starRank; //星级

    /**
     * Stored separately from the phoneNum inherited from UserSummary; the two are never combined
     * here.
     */
    private String phoneAreaCode;

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean aNew) {
        isNew = aNew;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    /**
     * The accessors spell it QQ while the field is qQ; both getQQ and setQQ use that one field.
     */
    public String getQQ() {
        return qQ;
    }

    public void setQQ(String qQ) {
        this.qQ = qQ;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSelfAudio() {
        return selfAudio;
    }

    public void setSelfAudio(String selfAudio) {
        this.selfAudio = selfAudio;
    }

    public int getSelfAudioLength() {
        return selfAudioLength;
    }

    public void setSelfAudioLength(int selfAudioLength) {
        this.selfAudioLength = selfAudioLength;
    }

    public String getSelfMoney() {
        return selfMoney;
    }

    public void setSelfMoney(String selfMoney) {
        this.selfMoney = selfMoney;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getPhotoVerifyStatus() {
        return photoVerifyStatus;
    }

    public void setPhotoVerifyStatus(int photoVerifyStatus) {
        this.photoVerifyStatus = photoVerifyStatus;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public int getIdentityCardVerifyStatus() {
        return identityCardVerifyStatus;
    }

    public void setIdentityCardVerifyStatus(int identityCardVerifyStatus) {
        this.identityCardVerifyStatus = identityCardVerifyStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public int getStarRank() {
        return starRank;
    }

    public void setStarRank(int starRank) {
        this.starRank = starRank;
    }
}

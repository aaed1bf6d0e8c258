/*
 * Mutable bean for a user's profile: identity, photo, location, personal details, voice
 * introduction, verification states, contact handles and relation flags. Values are kept as
 * delivered. Several numeric-looking ones (age, distance, userAgeLevel, birthday) are held as
 * strings, and statuses are plain ints with no named constants. praiseCount and the attention,
 * townee and tour-star flags start at 0 and false, and nothing is validated.
 */
package com.netease.nim.uikit.yilule_bean;

public class UserDetail {

    /**
     * userId has no format rule here; any string, including null, is stored.
     */
    private String userId;
    private String userName;
    private String userPhoto;
    private boolean isHeadValidate;
    /**
     * Raw int; this class attaches no meaning to particular values.
     */
    private int userSex;

    private String userAgeLevel;
    private  String userBackground;
    /**
     * These explicit initialisers match Java's defaults, so an object built without a setter call
     * reads 0 or false here.
     */
    private  int  praiseCount = 0;
    private boolean isAttention = false;
    private  boolean isTownee = false;
    private boolean isTourStar = false;
    private  String phoneNum;
    private String distance;
    /**
     * Kept alongside identityCardVerifyStatus. The two are set independently, and nothing keeps
     * them in step.
     */
    private boolean identityCardVerify;

    private boolean isTalentArena;

    private boolean isNew; //是否是新时光

    private String weChat;
    private String QQ;

    private String province;//省份
    private String city;//城市

    private String horoscope;//星座
    /**
     * A string, so callers must parse it before doing arithmetic, and a missing age stays null
     * rather than 0.
     */
    private String age;
    private String position;//行业
    /**
     * Stored as a string address; playback and download are left to callers.
     */
    private String selfAudio;//自我介绍语音地址
    /**
     * Defaults to 0 when unset, and this class fixes no unit for it.
     */
    private int selfAudioLength;//语音时长
    private String selfMoney;//自我介绍红包

    private String birthday;//生日
    /**
     * Plain int status without named values; defaults to 0.
     */
    private int photoVerifyStatus;//照片认证状态
    private String hobbies;  //爱好
    private int identityCardVerifyStatus;//实名认证状态

    private String remark; //备注

    /**
     * Plain flag defaulting to false; this class never changes it on its own.
     */
    private boolean unread;

    /**
     * Defaults to 0 when no rank is set.
     */
    private int starRank;//星阶级别

    public int getStarRank() {
        return starRank;
    }

    public void setStarRank(int starRank) {
        this.starRank = starRank;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIdentityCardVerifyStatus() {
        return identityCardVerifyStatus;
    }

    public void setIdentityCardVerifyStatus(int identityCardVerifyStatus) {
        this.identityCardVerifyStatus = identityCardVerifyStatus;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public int getPhotoVerifyStatus() {
        return photoVerifyStatus;
    }

    public void setPhotoVerifyStatus(int photoVerifyStatus) {
        this.photoVerifyStatus = photoVerifyStatus;
    }


    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Under JavaBeans naming, this getter maps to property headValidate while setIsHeadValidate
     * maps to isHeadValidate, which matters to introspection-based mappers. The same split holds
     * for attention, townee, tourStar, talentArena and new.
     */
    public boolean isHeadValidate() {
        return isHeadValidate;
    }

    public void setIsHeadValidate(boolean headValidate) {
        isHeadValidate = headValidate;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserAgeLevel() {
        return userAgeLevel;
    }

    public void setUserAgeLevel(String userAgeLevel) {
        this.userAgeLevel = userAgeLevel;
    }

    public String getUserBackground() {
        return userBackground;
    }

    public void setUserBackground(String userBackground) {
        this.userBackground = userBackground;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Accepts any int, negative included.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean attention) {
        isAttention = attention;
    }

    public boolean isTownee() {
        return isTownee;
    }

    public void setIsTownee(boolean townee) {
        isTownee = townee;
    }

    public boolean isTourStar() {
        return isTourStar;
    }

    public void setIsTourStar(boolean tourStar) {
        isTourStar = tourStar;
    }

    /**
     * Phone and social handles are plain strings with no format checks.
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isIdentityCardVerify() {
        return identityCardVerify;
    }

    public void setIdentityCardVerify(boolean identityCardVerify) {
        this.identityCardVerify = identityCardVerify;
    }

    public boolean isTalentArena() {
        return isTalentArena;
    }

    public void setIsTalentArena(boolean talentArena) {
        isTalentArena = talentArena;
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
     * Introspector keeps the property name QQ as is, because its first two letters are uppercase.
     */
    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }
}

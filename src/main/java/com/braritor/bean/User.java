/*
 * Describes a signed-in user as a plain data holder: the user's own id, token, profile fields and
 * counts, plus two nested holders, Account for the sign-in account and ThirdAccount for bound
 * third-party logins. Both nested objects start null, so callers must check getAccount and
 * getThirdAccount before reading through them. Name and phone appear both here and on Account as
 * separate fields, and nothing in the class keeps the two copies in step.
 */
package com.braritor.bean;

public class User {

    private Account account;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Kept under this name as it stands; the setter stores whatever string it is given, null
     * included.
     */
    private String YXToken;

    public String getYXToken() {
        return YXToken;
    }

    public void setYXToken(String YXToken) {
        this.YXToken = YXToken;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A bare int with no meaning fixed here; an unset user reads as 0, which callers cannot tell
     * apart from a real 0 code.
     */
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * An int that reads 0 until set; nothing here stops it going negative or checks it against
     * anything.
     */
    private int coupon;

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    /**
     * Null until set, which differs from a ThirdAccount whose three flags are all false.
     */
    private ThirdAccount thirdAccount;

    public ThirdAccount getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(ThirdAccount thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    /**
     * Which third-party accounts are bound to the user.
     */
    public static class ThirdAccount {
        /**
         * Each flag defaults to false, so an unset binding reads the same as one known to be
         * unbound.
         */
        private boolean weiBo;
        private boolean weiXin;
        private boolean QQ;

        public boolean isWeiBo() {
            return weiBo;
        }

        public void setWeiBo(boolean weiBo) {
            this.weiBo = weiBo;
        }

        public boolean isWeiXin() {
            return weiXin;
        }

        public void setWeiXin(boolean weiXin) {
            this.weiXin = weiXin;
        }

        public boolean isQQ() {
            return QQ;
        }

        public void setQQ(boolean QQ) {
            this.QQ = QQ;
        }
    }

    /**
     * The account the user signs in with.
     */
    public static class Account {
        private String id;
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String email;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * A string rather than a boolean, so callers compare its text instead of testing a flag.
         */
        private String emailIsVerify;

        public String getEmailIsVerify() {
            return emailIsVerify;
        }

        public void setEmailIsVerify(String emailIsVerify) {
            this.emailIsVerify = emailIsVerify;
        }

        private String loginInfo;

        public String getLoginInfo() {
            return loginInfo;
        }

        public void setLoginInfo(String loginInfo) {
            this.loginInfo = loginInfo;
        }
    }

    /**
     * Separate from Account's name; setting one leaves the other unchanged.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Held beside userPhoto as its own field; nothing here moves a new photo into userPhoto.
     */
    private String newUserPhoto;

    public String getNewUserPhoto() {
        return newUserPhoto;
    }

    public void setNewUserPhoto(String newUserPhoto) {
        this.newUserPhoto = newUserPhoto;
    }

    private boolean isNickNameChange;

    /**
     * The accessors follow the field name, getIsNickNameChange and setIsNickNameChange, rather
     * than the usual is-prefix for a boolean, and the value defaults to false.
     */
    public boolean getIsNickNameChange() {
        return isNickNameChange;
    }

    public void setIsNickNameChange(boolean isNickNameChange) {
        this.isNickNameChange = isNickNameChange;
    }

    private String userPhoto;

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}

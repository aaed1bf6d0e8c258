/*
 * Holds a user profile decoded from JSON by Gson: UserData keeps one User, and User nests an
 * Account (which nests a LoginInfoMsg) and a ThirdAccount of three flags. Fields inside User and
 * its nested types carry @Expose, so they take part when Gson is set to skip fields without that
 * annotation. @SerializedName sets the JSON key where it differs from the field name. Accessors
 * read and write fields directly with no checks, so a key missing from the payload shows up as
 * null, or false for booleans, unless the field has an initializer.
 */
package com.braritor.bean;

public class UserData extends GBaseBean
{

    /**
     * Has no setter, so it is filled only from outside this class, such as by deserialization;
     * getData returns it unchanged, so a payload without this object leaves callers a null.
     */
    private User Data;

    public User getData()
    {
        return Data;
    }


    /**
     * A non-static inner class, so building one with new needs an enclosing UserData instance,
     * written as data.new User(). The same holds for Account and ThirdAccount inside User, and for
     * LoginInfoMsg inside Account.
     */
    public class User
    {

        @com.google.gson.annotations.SerializedName("Id")
        @com.google.gson.annotations.Expose
        private String UserId;
        @com.google.gson.annotations.SerializedName("Name")
        @com.google.gson.annotations.Expose
        private String UserName;
        @com.google.gson.annotations.Expose
        private String Birthday;
        @com.google.gson.annotations.Expose
        private String Sex;
        @com.google.gson.annotations.Expose
        private String NickName;
        @com.google.gson.annotations.Expose
        private String NewUserPhoto;
        @com.google.gson.annotations.Expose
        private String Address;
        @com.google.gson.annotations.Expose
        private String Phone;
        @com.google.gson.annotations.Expose
        private String UserPhoto;
        /**
         * A primitive boolean, so a payload that lacks the key leaves it false rather than null;
         * its getter is isNickNameChange, without the extra Is.
         */
        @com.google.gson.annotations.Expose
        private boolean IsNickNameChange;
        /**
         * Nested objects read from the keys Account and ThirdAccount; either may be null when its
         * key is absent, so a chain like getAccount().getLoginInfo().getLastIp() needs a null
         * check at each step.
         */
        @com.google.gson.annotations.SerializedName("Account")
        @com.google.gson.annotations.Expose
        private Account account;
        @com.google.gson.annotations.SerializedName("ThirdAccount")
        @com.google.gson.annotations.Expose
        private ThirdAccount thirdAccount;

        public String getBirthday()
        {
            return Birthday;
        }

        public void setBirthday(String value)
        {
            this.Birthday = value;
        }

        public String getSex()
        {
            return Sex;
        }

        public void setSex(String value)
        {
            this.Sex = value;
        }

        public String getUserId()
        {
            return UserId;
        }

        public void setUserId(String value)
        {
            this.UserId = value;
        }

        public String getNewUserPhoto()
        {
            return NewUserPhoto;
        }

        public void setNewUserPhoto(String value)
        {
            this.NewUserPhoto = value;
        }

        public String getAddress()
        {
            return Address;
        }

        public void setAddress(String value)
        {
            this.Address = value;
        }

        public String getPhone()
        {
            return Phone;
        }

        public void setPhone(String value)
        {
            this.Phone = value;
        }

        public String getUserPhoto()
        {
            return UserPhoto;
        }

        public void setUserPhoto(String value)
        {
            this.UserPhoto = value;
        }

        public String getUserName()
        {
            return UserName;
        }

        public void setUserName(String value)
        {
            this.UserName = value;
        }

        public String getNickName()
        {
            return NickName;
        }

        public void setNickName(String value)
        {
            this.NickName = value;
        }

        public boolean isNickNameChange()
        {
            return IsNickNameChange;
        }

        public void setIsNickNameChange(boolean value)
        {
            this.IsNickNameChange = value;
        }

        public Account getAccount()
        {
            return account;
        }

        public void setAccount(Account account)
        {
            this.account = account;
        }

        public ThirdAccount getThirdAccount()
        {
            return thirdAccount;
        }

        public void setThirdAccount(ThirdAccount thirdAccount)
        {
            this.thirdAccount = thirdAccount;
        }


        public class Account
        {

            @com.google.gson.annotations.Expose
            private String Name;
            @com.google.gson.annotations.Expose
            private String Email;
            @com.google.gson.annotations.Expose
            private String Phone;
            /**
             * The only field with an initializer: an Account built with new starts with an empty
             * Id rather than null, and setId or a decoded Id value replaces it.
             */
            @com.google.gson.annotations.Expose
            private String Id = "";
            @com.google.gson.annotations.Expose
            private LoginInfoMsg LoginInfo;
            /**
             * Reads false when the payload has no EmailIsVerify key, the same as an explicit
             * false.
             */
            @com.google.gson.annotations.Expose
            private boolean EmailIsVerify;

            public String getName()
            {
                return Name;
            }

            public void setName(String value)
            {
                this.Name = value;
            }

            public String getEmail()
            {
                return Email;
            }

            public void setEmail(String value)
            {
                this.Email = value;
            }

            public String getPhone()
            {
                return Phone;
            }

            public void setPhone(String value)
            {
                this.Phone = value;
            }

            public String getId()
            {
                return Id;
            }

            public void setId(String value)
            {
                this.Id = value;
            }

            public boolean isEmailIsVerify()
            {
                return EmailIsVerify;
            }

            public void setEmailIsVerify(boolean value)
            {
                this.EmailIsVerify = value;
            }

            public LoginInfoMsg getLoginInfo()
            {
                return LoginInfo;
            }

            public void setLoginInfo(LoginInfoMsg value)
            {
                this.LoginInfo = value;
            }

            /**
             * All three values, Total included, stay strings exactly as received; nothing here
             * parses the time, the address or the count, so callers that need a number or a date
             * must convert it and handle bad text themselves.
             */
            public class LoginInfoMsg
            {


                @com.google.gson.annotations.Expose
                private String LastTime;
                @com.google.gson.annotations.Expose
                private String LastIp;
                @com.google.gson.annotations.Expose
                private String Total;


                public String getLastIp()
                {
                    return LastIp;
                }

                public void setLastIp(String value)
                {
                    this.LastIp = value;
                }

                public String getLastTime()
                {
                    return LastTime;
                }

                public void setLastTime(String value)
                {
                    this.LastTime = value;
                }

                public String getTotal()
                {
                    return Total;
                }

                public void setTotal(String value)
                {
                    this.Total = value;
                }
            }
        }

        /**
         * Three independent flags, one per linked outside service; each is false unless the
         * payload sets it true, so an absent key and false cannot be told apart.
         */
        public class ThirdAccount
        {
            @com.google.gson.annotations.Expose
            private boolean WeiXin;
            @com.google.gson.annotations.Expose
            private boolean WeiBo;
            @com.google.gson.annotations.Expose
            private boolean QQ;


            public boolean isWeiXin()
            {
                return WeiXin;
            }

            public void setWeiXin(boolean value)
            {
                this.WeiXin = value;
            }

            public boolean isWeiBo()
            {
                return WeiBo;
            }

            public void setWeiBo(boolean value)
            {
                this.WeiBo = value;
            }

            public boolean isQQ()
            {
                return QQ;
            }

            public void setQQ(boolean value)
            {
                this.QQ = value;
            }

        }

    }

}

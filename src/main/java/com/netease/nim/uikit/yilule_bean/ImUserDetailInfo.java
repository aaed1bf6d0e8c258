/*
 * Bean pairing a user's real name and a nested UserDetail with an int flag and a like flag, all
 * set and read through plain accessors.
 */
package com.netease.nim.uikit.yilule_bean;

public class ImUserDetailInfo {
    private int IsAAboriginal;
    private String RealName;
    private UserDetail UserDetail;

    private boolean IsZan;

    public int getIsAAboriginal() {
        return IsAAboriginal;
    }

    public void setIsAAboriginal(int isAAboriginal) {
        IsAAboriginal = isAAboriginal;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public UserDetail getUserDetail() {
        return UserDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        UserDetail = userDetail;
    }

    /**
     * Getter isZan and setter setIsZan map to different JavaBeans property names, zan and isZan.
     */
    public boolean isZan() {
        return IsZan;
    }

    public void setIsZan(boolean zan) {
        IsZan = zan;
    }
}

/*
 * Mutable bean of a winner's nickname, the prize name and a date, all held as text with plain
 * accessors.
 */
package com.braritor.bean;

/**
 * 中奖记录：谁在什么时候中了什么奖
 */
public class GetPrize {

    private String NickName;
    private String PrizeName;
    /**
     * The date is a String and is never parsed here, so any ordering by it compares text.
     */
    private String GetPrizeDate;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public void setPrizeName(String prizeName) {
        PrizeName = prizeName;
    }

    public String getGetPrizeDate() {
        return GetPrizeDate;
    }

    public void setGetPrizeDate(String getPrizeDate) {
        GetPrizeDate = getPrizeDate;
    }
}

/*
 * Five string fields, each behind a getter and setter pair. Even the ids and types are text, so
 * any numeric check must parse them or compare strings.
 */
package com.braritor.bean;

/**
 * 中奖消息的附加信息：活动 id、奖品 id、奖品类型（1 兑奖码，2 需领奖）和兑奖码
 */
public class PrizeCodeInfo {

    private String aid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    private String prizeItemId;

    public String getPrizeItemId() {
        return prizeItemId;
    }

    public void setPrizeItemId(String prizeItemId) {
        this.prizeItemId = prizeItemId;
    }

    /**
     * prizeItemType and prizeType are separate fields, and nothing in this class ties the class
     * comment's 1 and 2 to one of them.
     */
    private String prizeItemType;

    public String getPrizeItemType() {
        return prizeItemType;
    }

    public void setPrizeItemType(String prizeItemType) {
        this.prizeItemType = prizeItemType;
    }

    /**
     * Compared as text, so a check for type 1 must match the string "1", not the int 1.
     */
    private String prizeType;

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

/*
 * Fields are public and capitalised and are read and written directly, with no getters or setters.
 */
package com.braritor.bean;

/**
 * 必玩推荐详情
 */
public class PlayRecommendDetail {
    public String Id;
    public String Title;
    public String Cover;
    /**
     * 推荐内容（HTML）
     */
    public String Context;
    public boolean IsExper;
    /**
     * 当前用户是否已评论过
     */
    public boolean IsReview;
    public String CPhoto;
    public String CName;
    public String EditDate;
}

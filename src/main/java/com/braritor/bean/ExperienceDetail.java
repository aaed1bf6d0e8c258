/*
 * Public-field bean that nests the item inside its detail; fields are read and written directly,
 * with no accessors.
 */
package com.braritor.bean;

/**
 * 体验（必玩条目）详情：条目、内容（HTML）、编辑者和编辑时间
 */
public class ExperienceDetail {
    /**
     * The field shares its type's simple name; where a type is expected, MustTravelItem means the
     * nested class.
     */
    public MustTravelItem MustTravelItem;
    public String Content;
    public String CPhoto;
    public String CName;
    public String EditDate;

    public static class MustTravelItem {
        public String Id;
        public String Title;
        public String Cover;
        /**
         * 当前用户是否去过
         */
        public boolean IsExperience;
        /**
         * 当前用户是否已评论过
         */
        public boolean IsReview;
    }
}

/*
 * Bean with a list of child attractions. Each child has an id, name, picture, short remark,
 * distance text, and flags for hot status, experience and map thumbnail.
 */
package com.braritor.bean;

import java.util.ArrayList;

public class AttractionChildList extends GBaseBean {
    public ArrayList<AttractionChild> List;

    public class AttractionChild{
        public int Id;
        public String Name;
        public String Pic;
        public boolean IsExitesExperience;
        /**
         * 是否热门景点
         * */
        public boolean IsHot;
        public String SimpleRemark;
        /**
         * Distance arrives as text, not as a number.
         */
        public String Distance;
        /**
         * 当前子景点是否存在缩略图
         * */
        public boolean IsMapZip;
    }
}

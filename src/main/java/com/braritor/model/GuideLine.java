/*
 * Fastjson model for a guide line, bound through public fields whose JSONField names repeat the
 * field names. It nests LineDetail2, which holds a list of LineMark2 entries with goBack and
 * careful text, alongside booking notes, tags and service instructions.
 */
package com.braritor.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.braritor.bean.GuideBookNote;
import com.braritor.bean.GuideService;
import com.braritor.bean.Tags;

import java.util.ArrayList;
import java.util.List;

public class GuideLine {
    @JSONField(name = "lineId")
    public String lineId;
    @JSONField(name = "lineDetail")
    public LineDetail2 lineDetail;
    @JSONField(name = "accId")
    public String accId;
    @JSONField(name = "bookingnotes")
    public GuideBookNote bookingnotes;
    @JSONField(name = "playpoints")
    public String playpoints;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "tags")
    public Tags tags;
    @JSONField(name = "linePhotoUrl")
    public String linePhotoUrl;
    @JSONField(name = "serviceInstruction")
    public GuideService serviceInstruction;
    /**
     * type and bookingIdentityType are ints, so missing keys read as 0.
     */
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "bookingIdentityType")
    public int bookingIdentityType;

    public static class LineDetail2 {
        @JSONField(name = "lineMark")
        public List<LineMark2> lineMark;
        @JSONField(name = "goBack")
        public String goBack;
        @JSONField(name = "careful")
        public String careful;
    }

    /**
     * One mark within a line detail, each with its own id, title, text, time and photo list.
     */
    public static class LineMark2 {
        @JSONField(name = "markId")
        public String markId;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "mark")
        public String mark;
        /**
         * A mutable ArrayList of photo URLs, null when the key is absent.
         */
        @JSONField(name = "photoUrl")
        public ArrayList<String> photoUrl;
        @JSONField(name = "time")
        public String time;
    }


}

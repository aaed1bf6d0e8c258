/*
 * Fastjson model for guide line details whose JSONField names differ from several field names,
 * such as accId to accountId and playdetail to playDetail. It nests PlayDetail2 for mark, goBack
 * and careful text and a list of picture URLs.
 */
package com.braritor.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.braritor.bean.BookingNotes;
import com.braritor.bean.ServiceInstruction;
import com.braritor.bean.Tags;

import java.util.ArrayList;

public class GuideLineInfo {
    @JSONField(name = "lineId")
    public String lineId;
    @JSONField(name = "accId")
    public String accountId;
    @JSONField(name = "playpoints")
    public String playPoints;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "playtime")
    public String playTime;
    @JSONField(name = "tags")
    public Tags tags;
    @JSONField(name = "playdetail")
    public PlayDetail2 playDetail;
    @JSONField(name = "bookingnotes")
    public BookingNotes bookingNotes;
    @JSONField(name = "serviceInstruction")
    public ServiceInstruction serviceInstruction;
    /**
     * Primitive doubles, so absent coordinates read as 0.0 rather than null.
     */
    @JSONField(name = "latitude")
    public double latitude;
    @JSONField(name = "longitude")
    public double longitude;
    @JSONField(name = "address")
    public String address;

    public static class PlayDetail2 {
        @JSONField(name = "mark")
        public String mark;
        @JSONField(name = "goback")
        public String goBack;
        /**
         * Binds to the key spelled carefull; changing the annotation stops existing data from
         * binding to this field.
         */
        @JSONField(name = "carefull")
        public String careful;
        @JSONField(name = "piclists")
        public ArrayList<String> photoUrls;
    }
}

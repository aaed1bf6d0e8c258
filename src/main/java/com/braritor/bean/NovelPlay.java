package com.braritor.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.braritor.util.JsonUtils;
import com.lidroid.xutils.db.annotation.Id;

/**
 * A novel play of the signed-in local guide, kept as a draft in the local database
 * (NovelPlayDbManager) until it is published. Its parts are kept as JSON text (tags, playdetail,
 * serviceInstruction, bookingnotes) and read and written through the typed accessors. Status is
 * the server's review state; 0 is a draft never sent.
 */
public class NovelPlay {
    @Id
    public String lineId;
    public String accId;
    public int Status;
    public String title;
    public String Name;
    public String Price;
    public String Creatime;
    public String playtime;
    public String playpoints;
    public String tags;
    public String playdetail;
    public String serviceInstruction;
    public String bookingnotes;
    /** Empty, not null, until a place is picked: a draft is kept with its title alone, and the editor shows its address as is. */
    public String address = "";
    public double latitude;
    public double longitude;

    @JSONField(serialize = false)
    public Tags getPlayTags() {
        return JsonUtils.parseObject(tags, Tags.class);
    }

    public void setPlayTags(Tags playTags) {
        tags = JsonUtils.toJSONString(playTags);
    }

    @JSONField(serialize = false)
    public PlayDetail getDetail() {
        return JsonUtils.parseObject(playdetail, PlayDetail.class);
    }

    public void setDetail(PlayDetail detail) {
        playdetail = JsonUtils.toJSONString(detail);
    }

    @JSONField(serialize = false)
    public ServiceInstruction getServiceIns() {
        return JsonUtils.parseObject(serviceInstruction, ServiceInstruction.class);
    }

    public void setServiceIns(ServiceInstruction serviceIns) {
        serviceInstruction = JsonUtils.toJSONString(serviceIns);
    }

    @JSONField(serialize = false)
    public BookingNotes getPlayBookingnotes() {
        return JsonUtils.parseObject(bookingnotes, BookingNotes.class);
    }

    public void setPlayBookingnotes(BookingNotes playBookingnotes) {
        bookingnotes = JsonUtils.toJSONString(playBookingnotes);
    }
}

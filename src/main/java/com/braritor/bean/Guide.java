package com.braritor.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.braritor.util.JsonUtils;
import com.lidroid.xutils.db.annotation.Id;

/**
 * A guide service (type 0 and 2) or airport pick-up service (type 1) of the signed-in local guide,
 * kept as a draft in the local database (GuideDbManager) until it is published. Its parts are kept
 * as JSON text (tags, lineDetail, serviceInstruction, bookingnotes) and read and written through
 * the typed accessors. Status is the server's review state; 0 is a draft never sent.
 */
public class Guide {
    @Id
    public String lineId;
    public String accId;
    public int type;
    public int Status;
    public String title;
    public String Creatime;
    public String linePhotoUrl;
    public String localPhotoUrl;
    public String playpoints;
    public String tags;
    public String lineDetail;
    public String serviceInstruction;
    public String bookingnotes;

    @JSONField(serialize = false)
    public Tags getPlayTags() {
        return JsonUtils.parseObject(tags, Tags.class);
    }

    public void setPlayTags(Tags playTags) {
        tags = JsonUtils.toJSONString(playTags);
    }

    @JSONField(serialize = false)
    public GuideDetail getDetail() {
        return JsonUtils.parseObject(lineDetail, GuideDetail.class);
    }

    public void setDetail(GuideDetail detail) {
        lineDetail = JsonUtils.toJSONString(detail);
    }

    @JSONField(serialize = false)
    public GuideService getServiceIns() {
        return JsonUtils.parseObject(serviceInstruction, GuideService.class);
    }

    public void setServiceIns(GuideService serviceIns) {
        serviceInstruction = JsonUtils.toJSONString(serviceIns);
    }

    @JSONField(serialize = false)
    public GuideBookNote getPlayBookingnotes() {
        return JsonUtils.parseObject(bookingnotes, GuideBookNote.class);
    }

    public void setPlayBookingnotes(GuideBookNote playBookingnotes) {
        bookingnotes = JsonUtils.toJSONString(playBookingnotes);
    }
}

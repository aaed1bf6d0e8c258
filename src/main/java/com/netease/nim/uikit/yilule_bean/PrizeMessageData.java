/*
 * Fastjson bean for a message record with id, creation time, title, content, sender, prize code,
 * additional text, an int type and a read flag. Each accessor carries a JSONField annotation, so
 * the JSON keys are exactly the capitalised names such as Id and CreateTime, not names derived
 * from the accessor names. Values are stored as given: CreateTime stays a string and Type is not
 * range-checked.
 */
package com.netease.nim.uikit.yilule_bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PrizeMessageData {
    private String Id;
    private String CreateTime;
    private String Content;
    private String PrizeCode;
    private String Sender;
    private String Title;
    private int Type;
    private boolean IsRead;

    private String Additional;

    /**
     * Additional is kept as a single string, and any structure inside it is left to callers.
     */
    @JSONField(name = "Additional")
    public String getAdditional() {
        return Additional;
    }

    @JSONField(name = "Additional")
    public void setAdditional(String additional) {
        Additional = additional;
    }


    /**
     * Without the annotation, fastjson would derive the key isRead from isIsRead. JSONField pins
     * the key to IsRead for both reading and writing.
     */
    @JSONField(name = "IsRead")
    public boolean isIsRead() {
        return IsRead;
    }
    @JSONField(name = "IsRead")
    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }
    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }
    @JSONField(name = "Id")
    public void setId(String Id) {
        this.Id = Id;
    }
    @JSONField(name = "Content")
    public String getContent() {
        return Content;
    }
    @JSONField(name = "Content")
    public void setContent(String Content) {
        this.Content = Content;
    }
    @JSONField(name = "PrizeCode")
    public String getPrizeCode() {
        return PrizeCode;
    }
    @JSONField(name = "PrizeCode")
    public void setPrizeCode(String PrizeCode) {
        this.PrizeCode = PrizeCode;
    }
    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }
    @JSONField(name = "CreateTime")
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
    @JSONField(name = "Sender")
    public String getSender() {
        return Sender;
    }
    @JSONField(name = "Sender")
    public void setSender(String Sender) {
        this.Sender = Sender;
    }
    @JSONField(name = "Title")
    public String getTitle() {
        return Title;
    }
    @JSONField(name = "Title")
    public void setTitle(String Title) {
        this.Title = Title;
    }
    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }
    @JSONField(name = "Type")
    public void setType(int Type) {
        this.Type = Type;
    }

}

/*
 * Holds the base details of one game activity as Gson fills them from the server's JSON. RaceData
 * hands the object out through getBaseInfo and reads its id as the activity id.
 */
package com.braritor.game.bean;

/**
 * 活动基本信息: id, title, the rules (summary) with their audio, the first tips and the warning of a stage.
 */
public class BaseInfo {
    /**
     * Field names are spelled exactly as the JSON keys: Gson's default policy maps by field name,
     * so renaming a field leaves it unset after parsing.
     */
    private int Id;
    private String Title;
    private String Summary;
    private String SummaryAudioPath;
    private String FirstTips;
    private String FirstAudioPath;
    private String Warn;

    /**
     * RaceData.getActivityID returns this value, or 0 when the activity has no base info at all.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        this.Summary = summary;
    }

    public String getSummaryAudioPath() {
        return SummaryAudioPath;
    }

    public void setSummaryAudioPath(String summaryAudioPath) {
        this.SummaryAudioPath = summaryAudioPath;
    }

    public String getFirstTips() {
        return FirstTips;
    }

    public void setFirstTips(String firstTips) {
        this.FirstTips = firstTips;
    }

    public String getFirstAudioPath() {
        return FirstAudioPath;
    }

    public void setFirstAudioPath(String firstAudioPath) {
        this.FirstAudioPath = firstAudioPath;
    }

    public String getWarn() {
        return Warn;
    }

    public void setWarn(String warn) {
        this.Warn = warn;
    }
}

/*
 * Holds one prize of an activity as parsed from the server's JSON. RaceData.getPrizeList hands
 * these out, or a new empty list when the activity has none.
 */
package com.braritor.game.bean;

/**
 * 活动奖品: PrizeType 1 goods, 2 a big prize, 3 and 4 points (JiFen).
 */
public class Prize {
    /**
     * Field names equal the JSON keys, since Gson fills fields by name.
     */
    private int Id;
    private String Name;
    private String Cover;
    private String Descript;
    private int PrizeType;
    /**
     * Points value; it counts only for the point prize types.
     */
    private int JiFen;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        this.Cover = cover;
    }

    public String getDescript() {
        return Descript;
    }

    public void setDescript(String descript) {
        this.Descript = descript;
    }

    public int getPrizeType() {
        return PrizeType;
    }

    public void setPrizeType(int prizeType) {
        this.PrizeType = prizeType;
    }

    public int getJiFen() {
        return JiFen;
    }

    public void setJiFen(int jiFen) {
        this.JiFen = jiFen;
    }
}

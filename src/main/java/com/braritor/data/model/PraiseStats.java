/*
 * Praise numbers as a plain bean: a total count, a current-day count, and the individual
 * PraiseRecord entries in zanData.
 */
package com.braritor.data.model;

import java.util.List;

public class PraiseStats {
    private int totalPraise;
    private int curDayPraise;
    /**
     * Null until set; nothing here ties its size to either count above.
     */
    private List<PraiseRecord> zanData;

    public int getTotalPraise() {
        return totalPraise;
    }

    public void setTotalPraise(int totalPraise) {
        this.totalPraise = totalPraise;
    }

    public int getCurDayPraise() {
        return curDayPraise;
    }

    public void setCurDayPraise(int curDayPraise) {
        this.curDayPraise = curDayPraise;
    }

    public List<PraiseRecord> getZanData() {
        return zanData;
    }

    public void setZanData(List<PraiseRecord> zanData) {
        this.zanData = zanData;
    }
}

package com.braritor.bean;

/**
 * One arena record: the place, the result and the counts of right and wrong answers. Scale is the
 * place's level (2 a scenic spot, 3 a sub-spot, others a city or country).
 */
public class AreanaRecordType {
    public int LocationId;
    public String LocationName;
    public int Scale;
    public boolean IsWinner;
    public int RightCount;
    public int ErrorCount;
    public int Score;
    public String Date;
}

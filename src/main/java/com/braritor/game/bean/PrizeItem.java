package com.braritor.game.bean;

/**
 * 中奖信息: the prize won by a race game, its type (3 and 4 points) and whether it must be shared.
 */
public class PrizeItem {
    public String PrizeItemId;
    public String Title;
    public String Cover;
    public int PrizeType;
    public int JiFen;
    public int LeftJifen;
    public boolean IsShare;
}

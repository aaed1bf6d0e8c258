package com.braritor.game.bean;

/**
 * 赛跑关卡 NPC: where it stands, its warning with audio, its question, and whether the player must
 * reach it to answer (IsArrived).
 */
public class RaceNPC {
    public int Id;
    public int Order;
    public String Title;
    public String Warn;
    public String AudioPath;
    public Point GaodePoint;
    public float Scope;
    public Question Question;
    public boolean IsArrived;
}

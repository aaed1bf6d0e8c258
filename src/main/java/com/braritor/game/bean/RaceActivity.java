package com.braritor.game.bean;

import java.util.ArrayList;

/**
 * 赛跑活动: its base info, its NPCs (stages) and the account's progress, null before the start.
 */
public class RaceActivity {
    public BaseInfo BaseInfo;
    public ArrayList<RaceNPC> RaceNPC;
    public ArrayList<Prize> Prize;
    public RaceProgress Progress;
}

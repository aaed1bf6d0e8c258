package com.braritor.master.model;

import com.braritor.game.bean.PrizeItem;

/**
 * talentArenaComplete 的结果: result true when the challenger became the master; the prize won.
 */
public class CompleteInfo {
    public boolean result;
    public PrizeItem prizeItem;
}

package com.braritor.game.bean;

import com.braritor.game.GameLayer.GameStatus;

/**
 * 赛跑进度: Status 0 not started, 1 started (a new progress is a started one), 2 paused, 3 ended
 * without the prize, 4 completed; npcOrder is the stage reached, isPassNpc whether it is passed,
 * hadPrize the prize won.
 */
public class RaceProgress {
    public int Status = 1;
    public long StartTime;
    public int npcOrder;
    public boolean isPassNpc;
    public PrizeItem hadPrize;

    public GameStatus getGameStatus() {
        return GameStatus.values()[Status];
    }
}

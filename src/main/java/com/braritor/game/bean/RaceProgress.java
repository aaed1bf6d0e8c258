package com.braritor.game.bean;

import com.braritor.game.GameLayer.GameStatus;

/**
 * 赛跑进度: Status 0 not started, 1 started, 2 paused, 3 ended without the prize, 4 completed;
 * NpcOrder is the stage reached and hadPrize the prize won.
 */
public class RaceProgress {
    public int Status;
    public int NpcOrder;
    public long StartTime;
    public PrizeItem hadPrize;

    public GameStatus getGameStatus() {
        return GameStatus.values()[Status];
    }
}

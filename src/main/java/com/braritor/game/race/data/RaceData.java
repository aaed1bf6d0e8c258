package com.braritor.game.race.data;

import com.braritor.game.GameData;
import com.braritor.game.GameLayer;
import com.braritor.game.bean.RaceActivity;

/**
 * 赛跑数据: one RaceActivity and the account's progress in it.
 */
public class RaceData extends GameData {
    private RaceActivity raceActivity;

    public RaceData(RaceActivity raceActivity) {
        this.raceActivity = raceActivity;
    }

    public RaceActivity getRaceActivity() {
        return raceActivity;
    }

    public int getActivityID() {
        return raceActivity.BaseInfo != null ? raceActivity.BaseInfo.getId() : 0;
    }

    @Override
    public GameLayer.GameStatus getGameStatus() {
        return raceActivity.Progress == null ? GameLayer.GameStatus.status_no_start
                : raceActivity.Progress.getGameStatus();
    }
}

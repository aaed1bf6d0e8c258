/*
 * Wraps one RaceActivity for the race layers. It answers the race status, the progress, and the
 * stage lookup from the progress's npcOrder. Progress stays null until setGameStart or setProgress
 * creates it, and until then every reader sees a not-started race at stage 0. Stages are found by
 * their Order field, not by list position.
 */
package com.braritor.game.race.data;

import com.braritor.game.GameData;
import com.braritor.game.GameLayer;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.Prize;
import com.braritor.game.bean.PrizeItem;
import com.braritor.game.bean.RaceActivity;
import com.braritor.game.bean.RaceNPC;
import com.braritor.game.bean.RaceProgress;

import java.util.ArrayList;

/**
 * 赛跑数据: one RaceActivity, its stages (NPCs, in order 1..n) and the account's progress.
 */
public class RaceData extends GameData {
    private RaceActivity raceActivity;

    public RaceData(RaceActivity raceActivity) {
        this.raceActivity = raceActivity;
    }

    public int getActivityID() {
        // Returns 0 when the activity came without base info.
        return raceActivity.BaseInfo != null ? raceActivity.BaseInfo.getId() : 0;
    }

    public BaseInfo getBaseInfo() {
        return raceActivity.BaseInfo;
    }

    public ArrayList<Prize> getPrizeList() {
        // The empty list is a new one on every call, so anything added to it is not kept.
        return raceActivity.Prize != null ? raceActivity.Prize : new ArrayList<Prize>();
    }

    @Override
    public GameLayer.GameStatus getGameStatus() {
        // No stored progress means not started. Otherwise Status is the GameStatus ordinal.
        return raceActivity.Progress == null ? GameLayer.GameStatus.status_no_start
                : raceActivity.Progress.getGameStatus();
    }

    /**
     * The progress; before the start, one at stage 0.
     */
    public RaceProgress getCurrentProgress() {
        // Before the start a throwaway progress with Status 0 and npcOrder 0 is returned. It is
        // not stored, so writes to it are lost.
        if (raceActivity.Progress == null) {
            RaceProgress progress = new RaceProgress();
            progress.Status = 0;
            return progress;
        }
        return raceActivity.Progress;
    }

    public void setGameStart() {
        // A fresh progress starts with Status 1 at npcOrder 0 and replaces any earlier one, prize
        // included.
        RaceProgress progress = new RaceProgress();
        progress.StartTime = System.currentTimeMillis();
        raceActivity.Progress = progress;
    }

    public void setProgress(int npcOrder, boolean passed) {
        // Recording a stage before the start starts the race.
        if (raceActivity.Progress == null) {
            setGameStart();
        }
        raceActivity.Progress.npcOrder = npcOrder;
        raceActivity.Progress.isPassNpc = passed;
    }

    public void setStatus(GameLayer.GameStatus status) {
        // Ignored before the start, because there is no progress to mark.
        if (raceActivity.Progress != null) {
            raceActivity.Progress.Status = status.ordinal();
        }
    }

    public int getTotal() {
        return raceActivity.RaceNPC != null ? raceActivity.RaceNPC.size() : 0;
    }

    public RaceNPC getNpc(int order) {
        if (raceActivity.RaceNPC != null) {
            // Linear scan for the first stage whose Order matches. Returns null when none does or
            // the list is absent.
            for (RaceNPC npc : raceActivity.RaceNPC) {
                if (npc.Order == order) {
                    return npc;
                }
            }
        }
        return null;
    }

    /** The stage reached. */
    public RaceNPC getCurrentNpc() {
        return getNpc(getCurrentProgress().npcOrder);
    }

    /** The stage before the one reached. */
    public RaceNPC getAgoNpc() {
        return getNpc(getCurrentProgress().npcOrder - 1);
    }

    /** The stage to play: the one reached while not passed, else the one after it. */
    public RaceNPC getNextNpc() {
        RaceProgress progress = getCurrentProgress();
        // Example: npcOrder 2 not passed gives stage 2; passed gives stage 3. npcOrder 0 gives
        // stage 1. Past the last stage the result is null, which the layers take as the race being
        // done.
        if (progress.npcOrder > 0 && !progress.isPassNpc) {
            return getCurrentNpc();
        }
        return getNpc(progress.npcOrder + 1);
    }

    public boolean isLastNpc(int order) {
        // With 5 stages, order 5 or above is last. With no stages, every order counts as last.
        return order >= getTotal();
    }

    public PrizeItem getLottery() {
        return raceActivity.Progress != null ? raceActivity.Progress.hadPrize : null;
    }

    public void setLottery(PrizeItem prize) {
        // Needs a stored progress, so call setGameStart or setProgress first.
        raceActivity.Progress.hadPrize = prize;
    }
}
